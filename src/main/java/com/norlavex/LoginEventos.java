/*
 * Locks every joining player until they use /login or /registrar, and loads and saves the account
 * file when the server starts and stops. Joining clears the player's session mark and records
 * their coordinates. Each player tick while unauthenticated passes those coordinates back to the
 * player, and every 100 server ticks the instructions are resent. Damage, commands other than the
 * two login ones, block and item use, attacks, and dropping or picking up items are cancelled for
 * unauthenticated players. autenticar, called by the command handlers, adds the nick to the
 * session set and drops the saved coordinates, which lifts these restrictions.
 */
package com.norlavex;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;

public class LoginEventos {

    /** Intervalo em ticks para reenviar a mensagem de login (5 segundos). */
    private static final int INTERVALO_MENSAGEM = 100;

    /** Jogadores autenticados na sessão atual. */
    private static final Set<String> autenticados = Collections.synchronizedSet(new HashSet<>());

    /** Posições travadas por jogador para evitar movimento. */
    private static final WeakHashMap<ServerPlayer, double[]> posicaoTravada = new WeakHashMap<>();

    /**
     * Counts END-phase server ticks. It is static, so every instance of this class shares one
     * count.
     */
    private static int tickContador = 0;

    // ── Ciclo do servidor ────────────────────────────────────────────────────

    @SubscribeEvent
    public void aoServidorIniciar(ServerStartingEvent evento) {
        ContaData.carregar();
    }

    @SubscribeEvent
    public void aoServidorParar(ServerStoppingEvent evento) {
        // Writes the account map one more time and clears every session, so no one stays
        // authenticated across a stop.
        ContaData.salvar();
        autenticados.clear();
    }

    // ── Conexão ──────────────────────────────────────────────────────────────

    @SubscribeEvent
    public void aoEntrar(PlayerEvent.PlayerLoggedInEvent evento) {
        if (!(evento.getEntity() instanceof ServerPlayer player)) return;

        // Sempre força novo login ao entrar no servidor
        autenticados.remove(nickDe(player));

        // Salva a posição inicial para poder travar o jogador
        posicaoTravada.put(player, new double[]{
            player.m_20185_(),
            player.m_20186_(),
            player.m_20189_()
        });

        // Joining sends the first prompt; aoTickServidor sends the later ones.
        enviarMensagemInicial(player);
    }

    @SubscribeEvent
    public void aoSair(PlayerEvent.PlayerLoggedOutEvent evento) {
        if (!(evento.getEntity() instanceof ServerPlayer player)) return;
        // Limpa o estado do jogador
        autenticados.remove(nickDe(player));
        // Both the session mark and the saved coordinates are dropped, so the next join starts
        // locked at wherever the player then stands.
        posicaoTravada.remove(player);
    }

    // ── Tick ─────────────────────────────────────────────────────────────────

    @SubscribeEvent
    public void aoTick(TickEvent.PlayerTickEvent evento) {
        // Player ticks fire on both logical sides and in both phases. Only the server END phase is
        // handled, so the lock runs once per player per tick.
        if (evento.side != LogicalSide.SERVER) return;
        if (evento.phase != TickEvent.Phase.END) return;
        if (!(evento.player instanceof ServerPlayer player)) return;

        if (estaAutenticado(player)) return;

        // Trava o jogador na posição salva (impede movimento completamente)
        double[] pos = posicaoTravada.get(player);
        // A player without a saved entry is left where they are.
        if (pos != null) {
            player.m_6021_(pos[0], pos[1], pos[2]);
        }
    }

    /** Reenvia a mensagem de login-registro a cada 5 segundos para jogadores não autenticados. */
    @SubscribeEvent
    public void aoTickServidor(TickEvent.ServerTickEvent evento) {
        if (evento.phase != TickEvent.Phase.END) return;

        tickContador++;
        // Example: the counter reaches 100 on the hundredth END tick, is reset to 0, and the
        // prompts go out, so they repeat every 100 ticks.
        if (tickContador < INTERVALO_MENSAGEM) return;
        tickContador = 0;

        // The counter has already been reset, so a tick without a server skips this round's
        // prompts entirely.
        if (evento.getServer() == null) return;

        for (ServerPlayer player : evento.getServer().m_6846_().m_11314_()) {
            if (!estaAutenticado(player)) {
                enviarMensagemInicial(player);
            }
        }
    }

    // ── Proteções ────────────────────────────────────────────────────────────

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void aoDano(LivingHurtEvent evento) {
        // HIGHEST priority runs this before normal-priority listeners. Listeners that do not
        // receive cancelled events then never see the damage.
        if (!(evento.getEntity() instanceof ServerPlayer player)) return;
        if (!estaAutenticado(player)) evento.setCanceled(true);
    }

    @SubscribeEvent
    public void aoComando(CommandEvent evento) {
        // Any exception thrown in this block is swallowed and leaves the command uncancelled,
        // because setCanceled is never reached.
        try {
            // The raw command text is trimmed and lowercased, so LOGIN and login are matched
            // alike.
            String cmd = evento.getParseResults().getReader().getString().trim().toLowerCase();
            ServerPlayer player = evento.getParseResults().getContext().getSource().m_81375_();
            if (estaAutenticado(player)) return;
            // Permite somente /login e /registrar
            if (cmd.startsWith("login") || cmd.startsWith("registrar")) return;
            evento.setCanceled(true);
            player.m_213846_(Component.m_237113_("§cFaça login antes! Use §e/login <senha>"));
        } catch (Exception ignored) {}
    }

    @SubscribeEvent
    public void aoClicarBloco(PlayerInteractEvent.RightClickBlock evento) {
        if (!(evento.getEntity() instanceof ServerPlayer player)) return;
        // Right-clicks on blocks and with items, block breaking and placing, attacks and item
        // pickups are all cancelled the same way while the nick is missing from the session set.
        if (!estaAutenticado(player)) { evento.setCanceled(true); }
    }

    @SubscribeEvent
    public void aoClicarItem(PlayerInteractEvent.RightClickItem evento) {
        if (!(evento.getEntity() instanceof ServerPlayer player)) return;
        if (!estaAutenticado(player)) { evento.setCanceled(true); }
    }

    @SubscribeEvent
    public void aoQuebrarBloco(BlockEvent.BreakEvent evento) {
        if (!(evento.getPlayer() instanceof ServerPlayer player)) return;
        if (!estaAutenticado(player)) { evento.setCanceled(true); }
    }

    @SubscribeEvent
    public void aoColocarBloco(BlockEvent.EntityPlaceEvent evento) {
        if (!(evento.getEntity() instanceof ServerPlayer player)) return;
        if (!estaAutenticado(player)) { evento.setCanceled(true); }
    }

    @SubscribeEvent
    public void aoAtacar(AttackEntityEvent evento) {
        if (!(evento.getEntity() instanceof ServerPlayer player)) return;
        if (!estaAutenticado(player)) { evento.setCanceled(true); }
    }

    @SubscribeEvent
    public void aoJogarItem(ItemTossEvent evento) {
        if (!(evento.getPlayer() instanceof ServerPlayer player)) return;
        // The stack has already left the inventory when this event fires, so it is given back.
        if (!estaAutenticado(player)) { evento.setCanceled(true); player.m_150109_().m_36054_(evento.getEntity().m_32055_()); }
    }

    @SubscribeEvent
    public void aoPegarItem(EntityItemPickupEvent evento) {
        if (!(evento.getEntity() instanceof ServerPlayer player)) return;
        if (!estaAutenticado(player)) { evento.setCanceled(true); }
    }

    // ── Helpers públicos ─────────────────────────────────────────────────────

    public static boolean estaAutenticado(ServerPlayer player) {
        // Membership is checked by exact nick, so two connections under the same name share one
        // session.
        return autenticados.contains(nickDe(player));
    }

    /** Marca o jogador como autenticado e libera os controles. */
    public static void autenticar(ServerPlayer player) {
        autenticados.add(nickDe(player));
        // The saved coordinates are no longer needed once the nick is in the set, because aoTick
        // returns before reading them.
        posicaoTravada.remove(player);
    }

    /** Envia a mensagem com instruções de registro ou login. */
    public static void enviarMensagemInicial(ServerPlayer player) {
        String nick = nickDe(player);
        // ContaData lowercases the nick for this lookup, so the prompt offers /login for an
        // account registered under any casing.
        boolean temConta = ContaData.estaRegistrado(nick);

        player.m_213846_(Component.m_237113_("\u00a78\u00a7l\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"));
        player.m_213846_(Component.m_237113_("§f  NorlaVex  §8|  §7by Dev Exemplo"));
        player.m_213846_(Component.m_237113_("\u00a78\u00a7l\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"));
        player.m_213846_(Component.m_237113_(""));
        player.m_213846_(Component.m_237113_("§fBem-vindo, §e" + nick + "§f!"));
        if (temConta) {
            player.m_213846_(Component.m_237113_("§fFaça seu login:"));
            player.m_213846_(Component.m_237113_("  §f/login §b<sua senha>"));
        } else {
            player.m_213846_(Component.m_237113_("§fCrie sua conta:"));
            player.m_213846_(Component.m_237113_("  §f/registrar §b<senha desejada>"));
        }
        player.m_213846_(Component.m_237113_(""));
        player.m_213846_(Component.m_237113_("\u00a78\u00a7l\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"));
    }

    private static String nickDe(ServerPlayer player) {
        // This nick is the key for every set lookup in this class. ContaData lowercases it on its
        // own side.
        return player.m_36316_().getName();
    }
}
