/*
 * Carries the modal, info and button texts of a modal and parses them from JSON text through
 * static helpers. The plain helpers hand the whole string to Gson. The keyed helpers read the
 * value under key with org.json first; on a JSONException they print it and return null for one
 * object or an empty list for many.
 */
package com.minenix.book.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ModalVo implements Serializable {
    private String modal;
    private String info;
    private String button;

    public static ModalVo objectFromData(String str) {

        return new Gson().fromJson(str, ModalVo.class);
    }

    public static ModalVo objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // Gson parse errors on the extracted value are not caught and reach the caller.
            return new Gson().fromJson(jsonObject.getString(key), ModalVo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<ModalVo> arrayModalVoFromData(String str) {

        // TypeToken keeps ArrayList<ModalVo> at runtime, so the elements come back as ModalVo
        // rather than maps.
        Type listType = new TypeToken<ArrayList<ModalVo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<ModalVo> arrayModalVoFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ModalVo>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public String getModal() {
        return modal;
    }

    public void setModal(String modal) {
        this.modal = modal;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }
}
