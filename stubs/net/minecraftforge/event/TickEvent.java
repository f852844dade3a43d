/* Stand-in for Forge (no registry here serves it). */
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

public class TickEvent extends Event {

    public enum Phase { START, END }

    /**
     * Forge's TickEvent also carries a type field; this one has only side and phase.
     */
    public final LogicalSide side;
    public final Phase phase;

    public TickEvent(LogicalSide side, Phase phase) {
        this.side = side;
        this.phase = phase;
    }

    public static class PlayerTickEvent extends TickEvent {

        public final Player player;

        public PlayerTickEvent(LogicalSide side, Phase phase, Player player) {
            super(side, phase);
            this.player = player;
        }
    }

    public static class ServerTickEvent extends TickEvent {

        private final MinecraftServer servidor;

        public ServerTickEvent(Phase phase, MinecraftServer servidor) {
            super(LogicalSide.SERVER, phase);
            this.servidor = servidor;
        }

        public MinecraftServer getServer() {
            return servidor;
        }
    }
}
