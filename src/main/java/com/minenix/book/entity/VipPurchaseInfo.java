/*
 * Membership purchase data: purchasable roles, an expiry, a lifetime marker, a coupon pick result,
 * comments and course lists. RolesVo is the only Parcelable type here, so a single role can be
 * written to a Parcel, and its coupon and product go inside that parcel through Java
 * serialization. The other nested types have getters only and are filled from JSON.
 */
package com.minenix.book.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VipPurchaseInfo {
    private List<RolesVo> roles;
    @SerializedName("expire_time")
    private String expireTime;
    /**
     * Kept as a String rather than a boolean, so it holds whatever text the key carries.
     */
    private String is_life_vip;
    @SerializedName("vip_coupon")
    private VipCouponBean vipCoupon;
    private List<CommentVo> comments;
    @SerializedName("course_lists")
    private List<CourseListsBean> courseLists;

    public List<RolesVo> getRoles() {
        return roles;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getIs_life_vip() {
        return is_life_vip;
    }

    public VipCouponBean getVipCoupon() {
        return vipCoupon;
    }

    public List<CommentVo> getComments() {
        return comments;
    }

    public List<CourseListsBean> getCourseLists() {
        return courseLists;
    }

    /**
     * One purchasable role with price strings, a duration, a cover, an expiry, a coupon, a product
     * and a token. Prices are kept as strings, so any comparison or sum needs parsing first.
     */
    public static class RolesVo implements Parcelable {
        private String key;
        private String name;
        @SerializedName("action_type")
        private String actionType;
        private String price;
        @SerializedName("origin_price")
        private String originPrice;
        private String discount;
        private String upgrade_price;
        @SerializedName("daily_price")
        private String dailyPrice;
        private String duration;
        private String whcover;
        @SerializedName("expire_time")
        private String expireTime;
        private CouponBean coupon;
        private ProductBean product;
        @SerializedName("product_id")
        private String productId;
        private String token;

        /**
         * Reads fifteen values in the same order that writeToParcel writes them: eleven strings,
         * two serializables, then two strings. Adding, removing or moving a field on one side
         * without the other shifts every later read.
         */
        protected RolesVo(Parcel in) {
            key = in.readString();
            name = in.readString();
            actionType = in.readString();
            price = in.readString();
            originPrice = in.readString();
            discount = in.readString();
            upgrade_price = in.readString();
            dailyPrice = in.readString();
            duration = in.readString();
            whcover = in.readString();
            expireTime = in.readString();
            // readSerializable returns Object, so this cast needs the value written at this
            // position to be a CouponBean or null.
            coupon = (CouponBean) in.readSerializable();
            product = (ProductBean) in.readSerializable();
            productId = in.readString();
            token = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild RolesVo objects and arrays from a Parcel, and it
         * delegates to the Parcel constructor.
         */
        public static final Creator<RolesVo> CREATOR = new Creator<RolesVo>() {
            @Override
            public RolesVo createFromParcel(Parcel in) {
                return new RolesVo(in);
            }

            @Override
            public RolesVo[] newArray(int size) {
                return new RolesVo[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because nothing written is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(name);
            dest.writeString(actionType);
            dest.writeString(price);
            dest.writeString(originPrice);
            dest.writeString(discount);
            dest.writeString(upgrade_price);
            dest.writeString(dailyPrice);
            dest.writeString(duration);
            dest.writeString(whcover);
            dest.writeString(expireTime);
            // These are written with Java serialization, so CouponBean and ProductBean must stay
            // Serializable, and so must every object they reference.
            dest.writeSerializable(coupon);
            dest.writeSerializable(product);
            dest.writeString(productId);
            dest.writeString(token);
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getActionType() {
            return actionType;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public String getUpgrade_price() {
            return upgrade_price;
        }

        public String getDailyPrice() {
            return dailyPrice;
        }

        public String getDuration() {
            return duration;
        }

        public String getWhcover() {
            return whcover;
        }

        /**
         * This is the only setter in RolesVo, so the expiry string is the one value a caller can
         * overwrite after parsing.
         */
        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public ProductBean getProduct() {
            return product;
        }

        public String getProductId() {
            return productId;
        }

        public String getToken() {
            return token;
        }

        /**
         * Serializable because RolesVo writes it into its parcel with writeSerializable. It holds
         * a coupon id and a CouponUsedVo.
         */
        public static class CouponBean implements Serializable {
            private String id;
            private CouponUsedVo info;

            public String getId() {
                return id;
            }

            public CouponUsedVo getInfo() {
                return info;
            }
        }

        /**
         * Serializable for the same parcel path, and it carries a product title and description.
         */
        public static class ProductBean implements Serializable {
            private String title;
            private String description;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }
        }
    }

    /**
     * Holds a picked flag and a message read under vip_coupon. picked is false when the key is
     * missing.
     */
    public static class VipCouponBean {
        private boolean picked;
        private String message;

        public boolean isPicked() {
            return picked;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * One course entry holding an id, a cover and a video title, stored under their key names.
     */
    public static class CourseListsBean {
        private String course_id;
        private String cover;
        private String video_title;

        public String getCourse_id() {
            return course_id;
        }

        public String getCover() {
            return cover;
        }

        public String getVideo_title() {
            return video_title;
        }
    }
}
