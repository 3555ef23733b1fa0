// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;

/** A server player's side of the connection; vanilla packets sent on it are kept in sent. */
public class ServerGamePacketListenerImpl {
    public final List<Packet> sent = new ArrayList<>();
    private final Connection connection = new Connection();

    /** send */
    public void m_141995_(Packet packet) {
        sent.add(packet);
    }

    /** getConnection */
    public Connection m_6198_() {
        return connection;
    }
}
