package bridetix.technology.rru.entity;

/**
 * Posted on EventBus when a job changed, so the job lists reload.
 */
public class EventCaseUpdate {
    public final int type;

    public EventCaseUpdate(int type) {
        this.type = type;
    }
}
