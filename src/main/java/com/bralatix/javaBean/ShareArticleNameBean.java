/*
 * Holds a response made of a code, a message and a nested Data block with a theme, a topic name
 * and a show flag. All of these are kept as strings in public fields.
 */
package com.bralatix.javaBean;

public class ShareArticleNameBean {

    public String                   code;
    public String                   message;
    public ShareArticleNameBean.Data data;

    /**
     * Data is an inner, non-static class, so creating one directly needs an enclosing
     * ShareArticleNameBean instance.
     */
    public class Data {

        public String theme;
        public String topicName;
        public String isShow;

        @Override
        public String toString() {
            return "Data{" +
                    "theme='" + theme + '\'' +
                    ", topicName='" + topicName + '\'' +
                    ", isShow='" + isShow + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ShareArticleNameBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
