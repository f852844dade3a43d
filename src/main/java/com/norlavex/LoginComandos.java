/*
 * Defines the /login and /registrar commands and their handlers. Each handler checks the session
 * state in LoginEventos and the stored accounts in ContaData before unlocking the player. On
 * success both handlers mark the player authenticated, greet them and post a PlayerAuthEvent on
 * the Forge bus for other listeners. Results follow Brigadier's convention: 1 when the request is
 * settled, 0 when it is refused.
 */
package com.norlavex;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;

public class LoginComandos {

    /** Senha mínima permitida. */
    private static final int SENHA_MINIMA = 4;

    public static void registrar(CommandDispatcher<CommandSourceStack> dispatcher) {

        // /login <senha>
        dispatcher.register(
            Commands.m_82127_("login")
                .then(Commands.m_82129_("senha", StringArgumentType.word())
                    .executes(ctx -> executarLogin(
                        ctx.getSource().m_81375_(),
                        StringArgumentType.getString(ctx, "senha")
                    ))
                )
        );

        // /registrar <senha>
        dispatcher.register(
            Commands.m_82127_("registrar")
                .then(Commands.m_82129_("senha", StringArgumentType.word())
                    .executes(ctx -> executarRegistro(
                        ctx.getSource().m_81375_(),
                        StringArgumentType.getString(ctx, "senha")
                    ))
                )
        );
    }

    private static int executarLogin(ServerPlayer player, String senha) {
        String nick = player.m_36316_().getName();

        // This check comes first, so an already logged-in player gets a notice instead of a
        // password check.
        if (LoginEventos.estaAutenticado(player)) {
            player.m_213846_(Component.m_237113_("§eVocê já está logado!"));
            return 1;
        }

        if (!ContaData.estaRegistrado(nick)) {
            player.m_213846_(Component.m_237113_(
                "§cConta não encontrada! Use §e/registrar <senha> §cpara criar uma."
            ));
            return 0;
        }

        // For a correct legacy password, senhaCorreta also rewrites that account's record and
        // saves the file.
        if (!ContaData.senhaCorreta(nick, senha)) {
            player.m_213846_(Component.m_237113_("§cSenha incorreta! Tente novamente."));
            return 0;
        }

        LoginEventos.autenticar(player);
        player.m_213846_(Component.m_237113_(
            "§aLogin realizado! Bem-vindo de volta, §f" + nick + "§a!"
        ));
        // The event is posted after autenticar, so listeners already see the player as
        // authenticated.
        MinecraftForge.EVENT_BUS.post(new PlayerAuthEvent(player));
        return 1;
    }

    private static int executarRegistro(ServerPlayer player, String senha) {
        String nick = player.m_36316_().getName();

        if (LoginEventos.estaAutenticado(player)) {
            player.m_213846_(Component.m_237113_("§eVocê já está logado!"));
            return 1;
        }

        if (ContaData.estaRegistrado(nick)) {
            player.m_213846_(Component.m_237113_(
                "§cEste nick já tem conta! Use §e/login <senha>"
            ));
            return 0;
        }

        // With a minimum of 4, "abc" is refused and "abcd" is accepted. Length is counted in Java
        // chars.
        if (senha.length() < SENHA_MINIMA) {
            player.m_213846_(Component.m_237113_(
                "§cA senha precisa ter pelo menos §e" + SENHA_MINIMA + " §ccaracteres!"
            ));
            return 0;
        }

        // The record is stored and written to disk before the player is unlocked.
        ContaData.registrar(nick, senha);
        LoginEventos.autenticar(player);
        player.m_213846_(Component.m_237113_(
            "§aConta criada! Seja bem-vindo, §f" + nick + "§a! Você está logado."
        ));
        MinecraftForge.EVENT_BUS.post(new PlayerAuthEvent(player));
        return 1;
    }
}
