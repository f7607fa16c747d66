/*
 * Holds what RUDPPacket.decode returns: the non-ACK packets in the order they were read, plus the
 * highest ACK number and the highest packet sequence number seen, each left at -1 when decode
 * found none.
 */
package com.eldatec.libs.pomelo.protocol;

import java.util.List;

public class RUDPPacketResponse {
    private List<RUDPPacket> packets;
    private int lastAck,lastSeq;

    public RUDPPacketResponse(List<RUDPPacket> packets, int lastAck, int lastSeq) {
        this.packets = packets;
        this.lastAck = lastAck;
        this.lastSeq = lastSeq;
    }

    public int getLastAck() {
        return lastAck;
    }

    public void setLastAck(int lastAck) {
        this.lastAck = lastAck;
    }

    public int getLastSeq() {
        return lastSeq;
    }

    public void setLastSeq(int lastSeq) {
        this.lastSeq = lastSeq;
    }

    public List<RUDPPacket> getPackets() {
        return packets;
    }

    public void setPackets(List<RUDPPacket> packets) {
        this.packets = packets;
    }
}
