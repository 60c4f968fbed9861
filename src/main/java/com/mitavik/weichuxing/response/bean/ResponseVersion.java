/*
 * Version check result: an update flag and a version info string, plus a nested type T that holds
 * download and force-update details.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseVersion {
    public int is_version_update;
    public String version_info;

    public static class T {

        public int is_force_update;
        public String url;
        public String app_show_version_number;
        public String app_version_description;
        public int app_version_number;
        public String app_file_size;

    }
}
