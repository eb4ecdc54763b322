package bridetix.technology.rru.base.api.bean;

import bridetix.technology.rru.base.ClientType;

import java.util.List;

/**
 * The login reply. A driver (DA) gets the profile and the job lists, an officer (HA, HV, DV)
 * the login name and the authority.
 */
public class LoginBean {
    public ClientType client_type;
    public ProfileBean profile;
    /**
     * The driver's open jobs.
     */
    public List<CaseBean_V2> available_cases;
    /**
     * The driver's finished jobs.
     */
    public List<CaseBean_V2> my_cases;
    public String v_user_login_name;
    public String v_provider_name;
}
