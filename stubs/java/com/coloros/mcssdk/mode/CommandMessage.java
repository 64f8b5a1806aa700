// Stand-in for the OPPO push SDK command message (not served by any registry): the receiver
// reads nothing from it.
package com.coloros.mcssdk.mode;

public class CommandMessage {
}
