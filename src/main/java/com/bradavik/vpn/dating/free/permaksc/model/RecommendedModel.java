/*
 * Describes one recommended app, a package name and an image URL. Gson maps it from the
 * package_name and url_image keys, and as a Parcelable it can be passed between Android
 * components.
 */
package com.bradavik.vpn.dating.free.permaksc.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendedModel implements Parcelable {

    @SerializedName("package_name")
    @Expose
    private String packageName;

    @SerializedName("url_image")
    @Expose
    private String urlImage;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }


    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other would swap the two values.
     */
    protected RecommendedModel(Parcel in) {
        packageName = in.readString();
        urlImage = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(urlImage);
    }


    public static final Creator<RecommendedModel> CREATOR = new Creator<RecommendedModel>() {
        @Override
        public RecommendedModel createFromParcel(Parcel in) {
            return new RecommendedModel(in);
        }

        @Override
        public RecommendedModel[] newArray(int size) {
            return new RecommendedModel[size];
        }
    };

    /**
     * The no-arg constructor lets Gson build an instance before filling its fields from JSON.
     */
    public RecommendedModel() {
    }
}
