/*
 * Stand-in for the Forge server (no registry here serves it): starts the mod as Forge does and
 * drives it with one action per line of standard input.
 */
package exemplo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.norlavex.NorlaVex;
import com.norlavex.PlayerAuthEvent;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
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
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Servidor {

    private static final String USO = "uso: <nick> entrar [x y z] | <nick> sair | <nick> /<comando> | <nick> mover x y z"
        + " | <nick> pos | <nick> dano|clicarbloco|clicaritem|quebrar|colocar|atacar|jogar|pegar | tick [n] | parar";

    public final MinecraftServer servidor;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** Makes the server on that folder current, creates the mod, registers its commands and starts. */
    public Servidor(File pasta) {
        pasta.mkdirs();
        servidor = new MinecraftServer(pasta);
        ServerLifecycleHooks.setCurrentServer(servidor);
        new NorlaVex();
        MinecraftForge.EVENT_BUS.register(new Object() {
            @SubscribeEvent
            public void aoAutenticar(PlayerAuthEvent evento) {
                System.out.println("PlayerAuthEvent: " + evento.getEntity().m_36316_().getName());
            }
        });
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    public ServerPlayer entrar(String nick, double x, double y, double z) {
        ServerPlayer jogador = new ServerPlayer(new GameProfile(nick));
        jogador.m_6021_(x, y, z);
        // Every joining player gets one empty ItemStack, which a real server does not add at
        // login; acao's "jogar" takes it out.
        jogador.m_150109_().m_36054_(new ItemStack());
        servidor.m_6846_().m_11314_().add(jogador);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(jogador));
        return jogador;
    }

    public void sair(ServerPlayer jogador) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(jogador));
        servidor.m_6846_().m_11314_().remove(jogador);
    }

    /** Parses the line (without its slash), posts CommandEvent and runs it unless cancelled; true if cancelled. */
    public boolean comando(CommandSourceStack fonte, String linha) {
        ParseResults<CommandSourceStack> resultado = dispatcher.parse(linha, fonte);
        if (MinecraftForge.EVENT_BUS.post(new CommandEvent(resultado))) return true;
        try {
            dispatcher.execute(resultado);
        } catch (Exception e) {
            System.out.println("erro: " + e.getMessage());
        }
        return false;
    }

    /**
     * Posts server START, every player's START, server END, then every player's END; in Forge both
     * player phases fall between the server's START and END of one tick.
     */
    public void tick(int vezes) {
        for (int i = 0; i < vezes; i++) {
            for (TickEvent.Phase fase : TickEvent.Phase.values()) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(fase, servidor));
                for (ServerPlayer jogador : servidor.m_6846_().m_11314_()) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(LogicalSide.SERVER, fase, jogador));
                }
            }
        }
    }

    /** The event of a player's action by its name here, or null. */
    public static Event acao(String nome, ServerPlayer jogador) {
        return switch (nome) {
            case "dano" -> new LivingHurtEvent(jogador);
            case "clicarbloco" -> new PlayerInteractEvent.RightClickBlock(jogador);
            case "clicaritem" -> new PlayerInteractEvent.RightClickItem(jogador);
            case "quebrar" -> new BlockEvent.BreakEvent(jogador);
            case "colocar" -> new BlockEvent.EntityPlaceEvent(jogador);
            case "atacar" -> new AttackEntityEvent(jogador);
            case "jogar" -> new ItemTossEvent(new ItemEntity(jogador.m_150109_().itens.remove(0)), jogador);
            case "pegar" -> new EntityItemPickupEvent(jogador);
            default -> null;
        };
    }

    private void executar(String linha) {
        String[] partes = linha.split("\\s+");
        if (partes[0].equals("tick")) {
            tick(partes.length > 1 ? Integer.parseInt(partes[1]) : 1);
            return;
        }
        if (partes[1].equals("entrar")) {
            boolean temPosicao = partes.length > 2;
            entrar(partes[0], temPosicao ? Double.parseDouble(partes[2]) : 0, temPosicao ? Double.parseDouble(partes[3]) : 64,
                temPosicao ? Double.parseDouble(partes[4]) : 0);
            return;
        }
        ServerPlayer jogador = servidor.m_6846_().m_11314_().stream()
            .filter(j -> j.m_36316_().getName().equals(partes[0])).findFirst().orElseThrow();
        if (partes[1].startsWith("/")) {
            comando(new CommandSourceStack(jogador), linha.substring(linha.indexOf('/') + 1));
        } else if (partes[1].equals("sair")) {
            sair(jogador);
        } else if (partes[1].equals("mover")) {
            jogador.m_6021_(Double.parseDouble(partes[2]), Double.parseDouble(partes[3]), Double.parseDouble(partes[4]));
        } else if (partes[1].equals("pos")) {
            System.out.println(partes[0] + ": " + jogador.m_20185_() + " " + jogador.m_20186_() + " " + jogador.m_20189_());
        } else {
            Event evento = acao(partes[1], jogador);
            System.out.println(evento == null ? USO : MinecraftForge.EVENT_BUS.post(evento) ? "cancelado" : "permitido");
        }
    }

    /** Usage: Servidor <folder>; reads actions from standard input until "parar" or its end. */
    public static void main(String[] args) throws IOException {
        Servidor exemplo = new Servidor(new File(args[0]));
        BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String linha;
        while ((linha = entrada.readLine()) != null && !linha.trim().equals("parar")) {
            if (linha.isBlank()) continue;
            try {
                exemplo.executar(linha.trim());
            } catch (RuntimeException e) {
                System.out.println(USO);
            }
            for (ServerPlayer jogador : exemplo.servidor.m_6846_().m_11314_()) {
                jogador.mensagens.forEach(m -> System.out.println("[" + jogador.m_36316_().getName() + "] " + m));
                jogador.mensagens.clear();
            }
        }
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
    }
}
