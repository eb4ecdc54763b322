package bridetix.technology.rru.entity;

/**
 * Posted on EventBus with the booking id of the job the driver holds or has just accepted.
 */
public class EventJobAccept {
    public final String jobId;

    public EventJobAccept(String jobId) {
        this.jobId = jobId;
    }
}
