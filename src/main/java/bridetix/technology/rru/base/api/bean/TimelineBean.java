package bridetix.technology.rru.base.api.bean;

import java.util.List;

/**
 * The remarks of one job, oldest first.
 */
public class TimelineBean {
    public List<CommentBean> comments;
}
