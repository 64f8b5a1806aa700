/*
 * Holds pending gifts grouped by sender name. The LinkedHashMap keeps senders in first-arrival
 * order, and each sender's list is first-in first-out. pollGift hands out the first gift of the
 * first sender and drops that sender once the list is empty, so all of one sender's queued gifts
 * go out before the next sender's.
 */
package com.ralvolor.cn.common;

import com.ralvolor.cn.entity.MsgGiftEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GiftQueue {
    private Map<String, List<MsgGiftEntity>> giftsBySender = new LinkedHashMap<>(); // 每个送礼用户礼物记录

    public GiftQueue() {
    }

    public List<MsgGiftEntity> getGiftsBySender(String name) {
        return giftsBySender.get(name);
    }

    public synchronized MsgGiftEntity pollGift() {
        MsgGiftEntity firstGift = null;
        if (giftsBySender.size() > 0) {
            List<MsgGiftEntity> firstSenderGifts = firstSenderGifts();
            if (firstSenderGifts == null) {
                return null;
            }
            if (firstSenderGifts.size() > 0) {
                firstGift = firstSenderGifts.remove(0);
            }
            if (firstSenderGifts.size() == 0) {
                giftsBySender.remove(firstGift.getSendUserName());
            }
        }
        return firstGift;
    }

    private List<MsgGiftEntity> firstSenderGifts() {
        Iterator<String> iterator = giftsBySender.keySet().iterator();
        while (iterator.hasNext()) {
            String senderName = iterator.next();
            return giftsBySender.get(senderName);
        }
        return null;
    }

    /**
     * A repeat of the same gift id from the same sender merges into the pending entry. For
     * example, sender A sending id 3 with counts 2 and then 5 leaves one entry of count 7. A new
     * id is appended to that sender's list.
     */
    public synchronized void addGift(MsgGiftEntity gift) {
        List<MsgGiftEntity> gifts = getGiftsBySender(gift.getSendUserName());
        if (gifts != null) {
            boolean isFind = false;
            for (MsgGiftEntity item : gifts) {
                if (item.getId() == gift.getId()) {
                    item.addGifCount(gift.getGiftCount());
                    isFind = true;
                    break;
                }
            }
            if (!isFind) {
                gifts.add(gift);
            }
        } else {
            gifts = new ArrayList<>();
            gifts.add(gift);
            giftsBySender.put(gift.getSendUserName(), gifts);
        }
    }

    public boolean isEmpty() {
        return giftsBySender.isEmpty();
    }
}
