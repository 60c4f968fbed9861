/*
 * Holds a card-recognition response: a list of Card entries, each with its own side field, plus
 * image and request identifiers and time used as text.
 */
package com.mitavik.weichuxing.response.bean;

import java.util.List;

public class ResponseIdCardBean {
    public List<Card> cards;
    public String image_id;
    public String request_id;
    public String time_used;

    /**
     * A plain public-field holder in which every value, birthday included, stays as text.
     */
    public static class Card {
        private static final long serialVersionUID = 5686106554353282646L;
        public String address;
        public String birthday;
        public String gender;
        public String id_card_number;
        public String name;
        public String race;
        public String side;//正反面
        public String type;
    }
}
