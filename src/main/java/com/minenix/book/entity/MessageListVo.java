/*
 * A list of feed items. Each item is a Serializable DataBean with author fields, content, flags
 * kept as strings, praise and comment counts, and optional video, vote, link, comment and image
 * parts. The wrapper itself is not Serializable, so only single items, not the whole list object,
 * go through Java serialization. Most fields are read-only. The praise fields, the vote,
 * notifyPosition and parts of the vote can be changed in place, so an item can be updated where it
 * sits rather than rebuilt.
 */
package com.minenix.book.entity;

import java.io.Serializable;
import java.util.List;

public class MessageListVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Flags such as is_link, is_timely and is_top are Strings, while is_praise is an int, so each
     * is compared by its own type.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String edit_name;
        private String edit_cover;
        private String edit_level;
        private String type;
        private String content;
        private String relation_type;
        private String is_link;
        private String is_timely;
        private String push_time;
        private String is_top;
        private String praise;
        private String praise_show;
        private int is_praise;
        private String comment_total;
        private String comment_total_show;
        private VideoBean video;
        private VoteBean vote;
        private LinkBean link;
        private List<CommentBean> comment;
        private List<ImageBean> image;
        private int notifyPosition; // 本地字段：在列表中的位置

        /**
         * Takes all 22 fields in declaration order. Most arguments are Strings placed next to each
         * other, so swapping two of them still compiles; match each argument to its field by
         * position.
         */
        public DataBean(int id, String edit_name, String edit_cover, String edit_level, String type, String content, String relation_type, String is_link, String is_timely, String push_time, String is_top, String praise, String praise_show, int is_praise, String comment_total, String comment_total_show, VideoBean video, VoteBean vote, LinkBean link, List<CommentBean> comment, List<ImageBean> image, int notifyPosition) {
            this.id = id;
            this.edit_name = edit_name;
            this.edit_cover = edit_cover;
            this.edit_level = edit_level;
            this.type = type;
            this.content = content;
            this.relation_type = relation_type;
            this.is_link = is_link;
            this.is_timely = is_timely;
            this.push_time = push_time;
            this.is_top = is_top;
            this.praise = praise;
            this.praise_show = praise_show;
            this.is_praise = is_praise;
            this.comment_total = comment_total;
            this.comment_total_show = comment_total_show;
            this.video = video;
            this.vote = vote;
            this.link = link;
            this.comment = comment;
            this.image = image;
            this.notifyPosition = notifyPosition;
        }

        public int getId() {
            return id;
        }

        public String getEdit_name() {
            return edit_name;
        }

        public String getEdit_cover() {
            return edit_cover;
        }

        public String getEdit_level() {
            return edit_level;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getRelation_type() {
            return relation_type;
        }

        public String getIs_link() {
            return is_link;
        }

        public String getIs_timely() {
            return is_timely;
        }

        public String getPush_time() {
            return push_time;
        }

        public String getIs_top() {
            return is_top;
        }

        public String getPraise() {
            return praise;
        }

        /**
         * praise, praise_show and is_praise have separate setters, and nothing here links them, so
         * changing one leaves the others as they were. A caller that switches is_praise from 0 to
         * 1 must update praise and praise_show in their own calls.
         */
        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getPraise_show() {
            return praise_show;
        }

        public void setPraise_show(String praise_show) {
            this.praise_show = praise_show;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public String getComment_total() {
            return comment_total;
        }

        public String getComment_total_show() {
            return comment_total_show;
        }

        public VideoBean getVideo() {
            return video;
        }

        public VoteBean getVote() {
            return vote;
        }

        /**
         * Replaces the whole vote object; the VoteBean setters below change an existing vote in
         * place instead.
         */
        public void setVote(VoteBean vote) {
            this.vote = vote;
        }

        public LinkBean getLink() {
            return link;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public List<ImageBean> getImage() {
            return image;
        }

        public int getNotifyPosition() {
            return notifyPosition;
        }

        /**
         * The only way to change notifyPosition after construction; it holds whatever value was
         * last set.
         */
        public void setNotifyPosition(int notifyPosition) {
            this.notifyPosition = notifyPosition;
        }

        /**
         * One comment, with author data kept as strings and a list of child replies that is null
         * until filled.
         */
        public static class CommentBean implements Serializable {
            private String nick_name;
            private String avatar;
            private String content;
            private String created_at;
            private String level;
            private String is_life_vip;
            private List<ChildrenBean> children;

            public String getNick_name() {
                return nick_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getLevel() {
                return level;
            }

            public String getIs_life_vip() {
                return is_life_vip;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * 子回复，与 ChildrenBeanVo 相同
             */
            public static class ChildrenBean extends ChildrenBeanVo {
            }
        }

        /**
         * An image with a cover string and an img_url string, read-only.
         */
        public static class ImageBean implements Serializable {
            private String cover;
            private String img_url;

            public String getCover() {
                return cover;
            }

            public String getImg_url() {
                return img_url;
            }
        }

        /**
         * A link card: title, intro and cover, content_type and content_id as strings, and
         * http_url. All are read-only.
         */
        public static class LinkBean implements Serializable {
            private String title;
            private String intro;
            private String cover;
            private String content_type;
            private String content_id;
            private String http_url;

            public String getTitle() {
                return title;
            }

            public String getIntro() {
                return intro;
            }

            public String getCover() {
                return cover;
            }

            public String getContent_type() {
                return content_type;
            }

            public String getContent_id() {
                return content_id;
            }

            public String getHttp_url() {
                return http_url;
            }
        }

        /**
         * Video data: a cover, a vid_free_url, and coded_width and coded_height as ints that stay
         * 0 when unset. Check the height for 0 before dividing the width by it, since int division
         * by zero throws ArithmeticException.
         */
        public static class VideoBean implements Serializable {
            private String cover;
            private String vid_free_url;
            private int coded_width;
            private int coded_height;

            public String getCover() {
                return cover;
            }

            public String getVid_free_url() {
                return vid_free_url;
            }

            public int getCoded_width() {
                return coded_width;
            }

            public int getCoded_height() {
                return coded_height;
            }
        }

        /**
         * A vote: id, title, type, mode, end_at as an int, turnout, is_vote, the list of chosen
         * resource ids and the resource options.
         */
        public static class VoteBean implements Serializable {
            private int id;
            private String title;
            private String type;
            private String mode;
            private int end_at;
            private int turnout;
            private int is_vote;
            private List<Integer> is_vote_resources;
            private List<ResourceBean> resource;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getMode() {
                return mode;
            }

            public int getEnd_at() {
                return end_at;
            }

            public int getTurnout() {
                return turnout;
            }

            /**
             * turnout and is_vote have separate setters with no link between them, so a change to
             * one never adjusts the other. A caller that raises turnout from 120 to 121 must set
             * is_vote in its own call.
             */
            public void setTurnout(int turnout) {
                this.turnout = turnout;
            }

            public int getIs_vote() {
                return is_vote;
            }

            public void setIs_vote(int is_vote) {
                this.is_vote = is_vote;
            }

            public List<Integer> getIs_vote_resources() {
                return is_vote_resources;
            }

            /**
             * Stores the given list reference as passed, null included, so later changes the
             * caller makes to that list show here too.
             */
            public void setIs_vote_resources(List<Integer> is_vote_resources) {
                this.is_vote_resources = is_vote_resources;
            }

            /**
             * resource has no setter, so options change only through each ResourceBean's own
             * setters.
             */
            public List<ResourceBean> getResource() {
                return resource;
            }

            /**
             * One vote option: an id, an intro, a cover, and poll as a String that setPoll
             * replaces wholesale. check is the local selection flag.
             */
            public static class ResourceBean implements Serializable {
                private int id;
                private String intro;
                private String cover;
                private String poll;
                private boolean check; // 本地字段：多选时是否勾选

                public int getId() {
                    return id;
                }

                public String getIntro() {
                    return intro;
                }

                public String getCover() {
                    return cover;
                }

                public String getPoll() {
                    return poll;
                }

                /**
                 * poll is text, so a caller that wants to increase it must parse it, add, and
                 * write it back; for example "7" becomes "8".
                 */
                public void setPoll(String poll) {
                    this.poll = poll;
                }

                public boolean isCheck() {
                    return check;
                }

                /**
                 * Sets the local check flag, which starts false for every option until set.
                 */
                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
