package bridetix.technology.rru.base.api.bean;

import java.util.List;

/**
 * One remark on a job, with its images or video.
 */
public class CommentBean {
    public String v_ceater;
    public String posted_at;
    public String comment;
    public List<Media> media;

    public static class Media {
        /**
         * "image" or "video".
         */
        public String type;
        public String url;
    }
}
