/* Stand-in for Forge (no registry here serves it): the running server, set by the host. */
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {

    private static MinecraftServer servidorAtual;

    public static MinecraftServer getCurrentServer() {
        return servidorAtual;
    }

    public static void setCurrentServer(MinecraftServer servidor) {
        servidorAtual = servidor;
    }
}
