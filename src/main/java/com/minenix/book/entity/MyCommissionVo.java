/*
 * Represents one commission entry: an amount, the related user's name, the product title and the
 * creation time, read from snake_case JSON keys through @SerializedName. Static helpers parse one
 * entry or a list, either from the whole text or from the value under a key. A JSONException in
 * the keyed helpers is printed and gives null for one entry or an empty list for many.
 */
package com.minenix.book.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommissionVo implements Serializable{

    /**
     * A double, so adding amounts such as 0.1 and 0.2 yields 0.30000000000000004; rounding for
     * display is left to the caller.
     */
    private double amount;
    @SerializedName("related_user_name")
    private String relatedUserName;
    @SerializedName("product_title")
    private String productTitle;
    @SerializedName("created_at")
    private String createdAt;

    public static MyCommissionVo objectFromData(String str) {

        return new Gson().fromJson(str, MyCommissionVo.class);
    }

    public static MyCommissionVo objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), MyCommissionVo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<MyCommissionVo> arrayMyCommissionVoFromData(String str) {

        // The TypeToken subclass preserves the element type so Gson fills MyCommissionVo objects.
        Type listType = new TypeToken<ArrayList<MyCommissionVo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<MyCommissionVo> arrayMyCommissionVoFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<MyCommissionVo>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRelatedUserName() {
        return relatedUserName;
    }

    public void setRelatedUserName(String relatedUserName) {
        this.relatedUserName = relatedUserName;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
