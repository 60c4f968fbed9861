/*
 * Reduces the driving-licence recognition reply to one value: second is a list of SecondBean, each
 * holding a file_number whose content is the recognised text. Nothing here fills any level, so
 * each can be null.
 */
package com.mitavik.weichuxing.response.bean;

import java.util.List;

/**
 * face++ 驾驶证识别(v2)结果：second为副页识别结果
 */
public class ResponseOcrdriverlicense {
    public List<SecondBean> second;

    public List<SecondBean> getSecond() {
        return second;
    }

    public static class SecondBean {
        /**
         * 档案编号
         */
        public FileNumberBean file_number;

        public FileNumberBean getFile_number() {
            return file_number;
        }
    }

    public static class FileNumberBean {
        public String content;

        public String getContent() {
            return content;
        }
    }
}
