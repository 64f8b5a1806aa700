// Stand-in for the LinkedME deep-link SDK link properties (not served by any registry): the values
// the SDK hands the handle activity under the extra "lmLinkProperties" (channel, control params,
// the deep link, new-install flag). No SDK opens links here; a caller builds one as the SDK would.
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class LinkProperties implements Parcelable {

    private String channel = "";
    private HashMap<String, String> controlParams = new HashMap<>();
    private String lmLink = "";
    private boolean lmNewUser;

    public LinkProperties() {
    }

    @SuppressWarnings("unchecked")
    protected LinkProperties(Parcel in) {
        channel = in.readString();
        controlParams = (HashMap<String, String>) in.readSerializable();
        lmLink = in.readString();
        lmNewUser = in.readInt() == 1;
    }

    public String getChannel() {
        return channel;
    }

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public String getLMLink() {
        return lmLink;
    }

    public LinkProperties setLMLink(String lmLink) {
        this.lmLink = lmLink;
        return this;
    }

    public boolean isLMNewUser() {
        return lmNewUser;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeSerializable(controlParams);
        dest.writeString(lmLink);
        dest.writeInt(lmNewUser ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
