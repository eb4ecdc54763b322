package bridetix.technology.rru.base;

/**
 * The account types one build serves: the driver (DA) and the officers (HA, HV, DV).
 */
public enum ClientType {
    DA, HA, HV, DV
}
