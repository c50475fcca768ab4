/*
 * One test question with its id, title, serial number and answer choices, plus the id held under
 * prev and the answer recorded under selected. Gson fills it from JSON, and Parcelable lets
 * Android pass it between components. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, so adding a field means changing both in step.
 */
package com.minenix.book.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestsDataVo implements Parcelable {

    private String id;
    private String title;
    @SerializedName("serial_number")
    private int serialNumber;
    private List<TestsAnswerVo> answers;
    @SerializedName("prev")
    private String preId;//上一题的ID
    @SerializedName("selected")
    private TestsAnswerVo selectedAnswer;

    protected TestsDataVo(Parcel in) {
        id = in.readString();
        title = in.readString();
        serialNumber = in.readInt();
        // A list written as null by writeTypedList is read back as null, so answers may be null
        // after unparceling.
        answers = in.createTypedArrayList(TestsAnswerVo.CREATOR);
        preId = in.readString();
        // The class loader lets the Parcel find the TestsAnswerVo CREATOR; a null selectedAnswer
        // written by writeParcelable comes back as null.
        selectedAnswer = in.readParcelable(TestsAnswerVo.class.getClassLoader());
    }

    public static final Creator<TestsDataVo> CREATOR = new Creator<TestsDataVo>() {
        @Override
        public TestsDataVo createFromParcel(Parcel in) {
            return new TestsDataVo(in);
        }

        @Override
        public TestsDataVo[] newArray(int size) {
            return new TestsDataVo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(serialNumber);
        dest.writeTypedList(answers);
        dest.writeString(preId);
        dest.writeParcelable(selectedAnswer, flags);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public List<TestsAnswerVo> getAnswers() {
        return answers;
    }

    public void setAnswers(List<TestsAnswerVo> answers) {
        this.answers = answers;
    }

    public String getPreId() {
        return preId;
    }

    public void setPreId(String preId) {
        this.preId = preId;
    }

    public TestsAnswerVo getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(TestsAnswerVo selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
