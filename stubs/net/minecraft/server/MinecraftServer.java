/* Stand-in for Minecraft's server (no registry here serves it): its folder and its players. */
package net.minecraft.server;

import java.io.File;

import net.minecraft.server.players.PlayerList;

public class MinecraftServer {

    private final File pasta;
    private final PlayerList jogadores = new PlayerList();

    public MinecraftServer(File pasta) {
        this.pasta = pasta;
    }

    /** getServerDirectory */
    public File m_6237_() {
        return pasta;
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return jogadores;
    }
}
