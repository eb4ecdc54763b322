package bridetix.technology.rru.base.api.bean;

/**
 * The driver's profile, as the login reply carries it.
 */
public class ProfileBean {
    public int id;
    public String c_people_rid;
    public String v_smartdriver_name;
    public String v_provider_name;
    public String v_people_first_name;
    public String v_people_last_name;
    public String v_people_nationalid;
    public String v_people_passport;
    public String passport_no;
}
