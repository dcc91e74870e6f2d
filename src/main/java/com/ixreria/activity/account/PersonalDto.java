/*
 * Holds the JSON reply for a user's personal page. On top of the base reply fields it carries a
 * data block with relationship flags, and a homepage with the user, the follower and following
 * counts, and a homepage picture. The nested classes are inner rather than static, so each
 * instance is tied to an enclosing one. All of them are plain getter and setter holders filled
 * from the response.
 */
package com.ixreria.activity.account;

import com.ixreria.bean.AMBaseDto;

public class PersonalDto extends AMBaseDto {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        /**
         * Relationship flags are kept as ints exactly as the reply sends them; any flag the reply
         * leaves out stays 0.
         */
        private int isInMyBlackList;

        private int isInBlackList;

        private int isFollowed;

        /**
         * Null when the reply has no homepage block, so readers must check it before reaching into
         * the user or the counts.
         */
        private HomePage homepage;

        public HomePage getHomepage() {
            return homepage;
        }

        public void setHomepage(HomePage homepage) {
            this.homepage = homepage;
        }

        public int getIsInMyBlackList() {
            return isInMyBlackList;
        }

        public void setIsInMyBlackList(int isInMyBlackList) {
            this.isInMyBlackList = isInMyBlackList;
        }


        public int getIsInBlackList() {
            return isInBlackList;
        }

        public void setIsInBlackList(int isInBlackList) {
            this.isInBlackList = isInBlackList;
        }


        public int getIsFollowed() {
            return isFollowed;
        }

        public void setIsFollowed(int isFollowed) {
            this.isFollowed = isFollowed;
        }
    }

    public class HomePage {

        /**
         * Holds the shared user type; the homepage picture is kept separately in userInfo.
         */
        private UserDto user;

        private int followersNum;

        private UserInfo userInfo;

        private int followingsNum;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public int getFollowingsNum() {
            return followingsNum;
        }

        public void setFollowingsNum(int followingsNum) {
            this.followingsNum = followingsNum;
        }

        public UserDto getUser() {
            return user;
        }

        public void setUser(UserDto user) {
            this.user = user;
        }

        public int getFollowersNum() {
            return followersNum;
        }

        public void setFollowersNum(int followersNum) {
            this.followersNum = followersNum;
        }
    }

    public class UserInfo {
        private String homepagePic;

        public String getHomepagePic() {
            return homepagePic;
        }

        public void setHomepagePic(String homepagePic) {
            this.homepagePic = homepagePic;
        }
    }


}
