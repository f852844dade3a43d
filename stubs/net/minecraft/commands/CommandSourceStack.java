/* Stand-in for Minecraft (no registry here serves it): who runs a command, a player or not. */
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {

    private final ServerPlayer jogador;

    /** A null player is a source that is not a player, such as the console. */
    public CommandSourceStack(ServerPlayer jogador) {
        this.jogador = jogador;
    }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (jogador == null) throw new CommandSyntaxException("A player is required to run this command here");
        return jogador;
    }
}
