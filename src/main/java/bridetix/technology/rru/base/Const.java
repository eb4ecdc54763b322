package bridetix.technology.rru.base;

public class Const {
    /**
     * The type of the signed-in account, set by LoginActivity. The screens choose their tabs and
     * requests by it.
     */
    public static ClientType clientType;
}
