// Stand-in for the Tencent IM SDK (not served by any registry): a message of the in-process
// IM replacement; the sender's profile is attached when it is sent.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private TIMUserProfile senderProfile;

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int index) {
        if (index < 0 || index >= elements.size()) {
            return null;
        }
        return elements.get(index);
    }

    public TIMUserProfile getSenderProfile() {
        return senderProfile;
    }

    void setSenderProfile(TIMUserProfile senderProfile) {
        this.senderProfile = senderProfile;
    }
}
