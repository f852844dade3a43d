/* Stand-in for Minecraft (no registry here serves it): the players online. */
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {

    private final List<ServerPlayer> jogadores = new ArrayList<>();

    /** getPlayers */
    public List<ServerPlayer> m_11314_() {
        return jogadores;
    }
}
