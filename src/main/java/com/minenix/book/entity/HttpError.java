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

/**
 * Gson maps an error body with error_code and error_message onto this class, and static helpers
 * parse one error or a list of errors from JSON text. The keyed helpers use org.json to pull the
 * value under the given key before Gson maps it. They return null or an empty list on
 * JSONException. The unkeyed helpers pass Gson's exceptions to the caller.
 */
public class HttpError implements Serializable{
    /**
     * Stays 0 when error_code is missing, so 0 can't tell "no code" apart from a real code of 0.
     */
    @SerializedName("error_code")
    private int errorCode ;
    @SerializedName("error_message")
    private String errorMessage;

    public static HttpError objectFromData(String str) {

        return new Gson().fromJson(str, HttpError.class);
    }

    /**
     * A bad outer string or a missing key is printed, and null is returned in place of an error
     * object.
     */
    public static HttpError objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), HttpError.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The TypeToken keeps ArrayList<HttpError> at runtime so Gson builds HttpError elements.
     */
    public static List<HttpError> arrayHttpErrorFromData(String str) {

        Type listType = new TypeToken<ArrayList<HttpError>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * On JSONException this returns an empty list, not null.
     */
    public static List<HttpError> arrayHttpErrorFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<HttpError>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<HttpError>();
    }


    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
