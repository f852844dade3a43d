package com.norlavex;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Disparado quando um jogador faz login ou se registra com sucesso.
 */
public class PlayerAuthEvent extends PlayerEvent {

    public PlayerAuthEvent(ServerPlayer player) {
        super(player);
    }
}
