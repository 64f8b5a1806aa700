/*
 * Fixes the ordering rules of GiftQueue. Once a sender has a gift queued, that sender's later
 * gifts go ahead of other senders' gifts. A repeat of the same gift id from the same sender merges
 * into the queued entry by adding its count.
 */
package com.ralvolor.cn.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvolor.cn.entity.MsgGiftEntity;

import org.junit.Test;

public class GiftQueueTest {

    private static MsgGiftEntity gift(String sender, int id, int count) {
        return new MsgGiftEntity().setSendUserName(sender).setId(id).setGiftCount(count);
    }

    @Test
    public void aSendersGiftsComeFirstAndTheSameGiftAddsUp() {
        GiftQueue queue = new GiftQueue();
        queue.addGift(gift("Amy", 1, 1));
        queue.addGift(gift("Bob", 1, 1));
        queue.addGift(gift("Amy", 2, 1));
        queue.addGift(gift("Amy", 1, 2));

        MsgGiftEntity first = queue.pollGift();
        assertEquals("Amy", first.getSendUserName());
        // 1 from the first gift plus 2 from the fourth.
        assertEquals(3, first.getGiftCount());
        assertEquals(2, queue.pollGift().getId());
        assertEquals("Bob", queue.pollGift().getSendUserName());
        assertTrue(queue.isEmpty());
    }
}
