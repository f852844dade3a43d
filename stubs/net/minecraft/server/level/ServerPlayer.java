/* Stand-in for Minecraft (no registry here serves it): a player on the server; keeps the chat it receives. */
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    /** Text of every chat message sent to this player, oldest first. */
    public final List<String> mensagens = new ArrayList<>();

    public ServerPlayer(GameProfile perfil) {
        super(perfil);
    }

    /** sendSystemMessage */
    public void m_213846_(Component mensagem) {
        mensagens.add(mensagem.getString());
    }
}
