/*
 * Runs the mod's login flow end to end against one Servidor started once in iniciar on a JUnit
 * temporary folder, so every test shares the event bus, the account file norlavex_contas.json and
 * the autenticados list. Tests join players with entrar, type commands with digitar and read back
 * the chat each stub player kept, or post events straight on the bus. Posting ServerStoppingEvent
 * and then ServerStartingEvent stands for a restart: logins are expected to drop and accounts to
 * come back from the file. Because state carries over, each test uses its own nicknames.
 */
package com.norlavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import exemplo.Servidor;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;

/** Drives the mod through the example server, which starts it once as Forge does. */
class NorlaVexTest {

    /**
     * Expected shape of a stored hash: pbkdf2 and 120000, then 32 and 64 lowercase hex digits,
     * joined by dollar signs escaped because a bare $ is a regex anchor.
     */
    private static final String PBKDF2 = "pbkdf2\\$120000\\$[0-9a-f]{32}\\$[0-9a-f]{64}";
    private static final String SHA256_ABCD = "88d4266fd4e6338d13b845fcf289579d209c897823b9217da3e161936f031589";
    /**
     * Each name must be a case in Servidor.acao, or it gives null for the loops below to post.
     */
    private static final List<String> ACOES =
        List.of("dano", "clicarbloco", "clicaritem", "quebrar", "colocar", "atacar", "jogar", "pegar");

    /**
     * Static, so one folder serves the whole class and a file written by one test is still there
     * in the next.
     */
    @TempDir
    static Path pasta;
    static Servidor servidor;
    /**
     * Only loginConfereSenha clears this, so the other tests check it with contains.
     */
    static final List<String> autenticados = new ArrayList<>();

    @BeforeAll
    static void iniciar() {
        servidor = new Servidor(pasta.toFile());
        MinecraftForge.EVENT_BUS.register(new Object() {
            @SubscribeEvent
            public void aoAutenticar(PlayerAuthEvent evento) {
                autenticados.add(evento.getEntity().m_36316_().getName());
            }
        });
    }

    private static ServerPlayer entrar(String nick) {
        return servidor.entrar(nick, 5, 64, 5);
    }

    /** Types the command and gives the last message the player got. */
    private static String digitar(ServerPlayer jogador, String linha) {
        servidor.comando(new CommandSourceStack(jogador), linha);
        // If the command sent nothing this is an older message; with no message at all, get(-1)
        // throws IndexOutOfBoundsException.
        return jogador.mensagens.get(jogador.mensagens.size() - 1);
    }

    private static boolean salvaComo(String nick, String hash) throws IOException {
        // (?s) lets .* cross line breaks; nick and hash go in as regex text, so the PBKDF2 pattern
        // works, and the file must hold "ana": "..." with one space after the colon.
        return Files.readString(pasta.resolve("norlavex_contas.json")).matches("(?s).*\"" + nick + "\": \"" + hash + "\".*");
    }

    @Test
    void registrarCriaContaEAutentica() throws IOException {
        ServerPlayer ana = entrar("Ana");
        // Three characters are refused and four accepted.
        assertTrue(digitar(ana, "registrar abc").contains("pelo menos"));
        assertTrue(digitar(ana, "registrar abcd").startsWith("§aConta criada"));
        assertTrue(LoginEventos.estaAutenticado(ana));
        assertTrue(autenticados.contains("Ana"));
        assertTrue(salvaComo("ana", PBKDF2));
        assertTrue(digitar(ana, "registrar outra").contains("já está logado"));
        // "ANA" counts as Ana's existing account, so accounts are expected to be keyed without
        // regard to case.
        assertTrue(digitar(entrar("ANA"), "registrar outra").contains("já tem conta"));
    }

    @Test
    void loginConfereSenhaEContaSobreviveAoReinicio() {
        ServerPlayer bia = entrar("Bia");
        digitar(bia, "registrar abcd");
        assertTrue(digitar(entrar("Cid"), "login abcd").contains("Conta não encontrada"));
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
        assertFalse(LoginEventos.estaAutenticado(bia));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        assertTrue(digitar(bia, "login errada").contains("Senha incorreta"));
        autenticados.clear();
        assertTrue(digitar(bia, "login abcd").startsWith("§aLogin realizado"));
        assertEquals(List.of("Bia"), autenticados);
    }

    @Test
    void arquivoVazioOuQuebradoFicaGuardadoEEntradaAntigaViraPbkdf2() throws IOException {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
        Files.writeString(pasta.resolve("norlavex_contas.json"), "");
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        assertFalse(ContaData.estaRegistrado("Velho"));
        // After the next start and a registration that rewrites the file, this broken text must
        // turn up in a file ending in .corrompido.
        Files.writeString(pasta.resolve("norlavex_contas.json"), "{\"velho\": ");
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        ContaData.registrar("Novo", "abcd");
        List<String> guardados = new ArrayList<>();
        for (Path guardado : Files.newDirectoryStream(pasta, "*.corrompido")) guardados.add(Files.readString(guardado));
        assertTrue(guardados.contains("{\"velho\": "));
        // "partes" has too few dollar-separated fields and "zero" has 0 as its second field;
        // senhaCorreta must answer false for both without throwing.
        Files.writeString(pasta.resolve("norlavex_contas.json"), "{\"velho\": \"" + SHA256_ABCD
            + "\", \"partes\": \"pbkdf2$120000$00\", \"zero\": \"pbkdf2$0$00$00\"}");
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        ServerPlayer velho = entrar("Velho");
        assertTrue(digitar(velho, "login errada").contains("Senha incorreta"));
        assertTrue(digitar(velho, "login abcd").startsWith("§aLogin realizado"));
        assertTrue(salvaComo("velho", PBKDF2));
        assertFalse(ContaData.senhaCorreta("partes", "abcd"));
        assertFalse(ContaData.senhaCorreta("zero", ""));
    }

    @Test
    void entrarPedeRegistroOuLoginEDerrubaLoginAnterior() {
        ServerPlayer dan = entrar("Dan");
        assertTrue(dan.mensagens.contains("  §f/registrar §b<senha desejada>"));
        digitar(dan, "registrar abcd");
        ServerPlayer deNovo = entrar("Dan");
        assertFalse(LoginEventos.estaAutenticado(dan));
        assertTrue(deNovo.mensagens.contains("  §f/login §b<sua senha>"));
        digitar(deNovo, "login abcd");
        servidor.sair(deNovo);
        assertFalse(LoginEventos.estaAutenticado(deNovo));
    }

    @Test
    void travaPosicaoELembraACada100Ticks() {
        ServerPlayer eva = entrar("Eva"), logado = entrar("Fil");
        digitar(logado, "registrar abcd");
        eva.m_6021_(9, 9, 9);
        // A START-phase player tick alone must not move Eva back; only the full tick below does.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, eva));
        assertEquals(9.0, eva.m_20185_());
        servidor.tick(1);
        assertEquals(List.of(5.0, 64.0, 5.0), List.of(eva.m_20185_(), eva.m_20186_(), eva.m_20189_()));

        // The reminder counter is shared by the whole server: wait for one reminder, then count.
        eva.mensagens.clear();
        for (int i = 0; i < 100 && eva.mensagens.isEmpty(); i++) servidor.tick(1);
        eva.mensagens.clear();
        logado.mensagens.clear();
        // With the counter aligned, 99 ticks pass silently and the 100th reminds only players
        // without a session.
        servidor.tick(99);
        assertTrue(eva.mensagens.isEmpty());
        servidor.tick(1);
        assertTrue(eva.mensagens.contains("§fBem-vindo, §eEva§f!"));
        assertTrue(logado.mensagens.isEmpty());

        digitar(eva, "registrar abcd");
        eva.m_6021_(1, 2, 3);
        servidor.tick(1);
        assertEquals(1.0, eva.m_20185_());
    }

    @Test
    void protecoesEFiltroDeComandosAteOLogin() {
        ServerPlayer gil = entrar("Gil");
        for (String acao : ACOES) assertTrue(MinecraftForge.EVENT_BUS.post(Servidor.acao(acao, gil)), acao);
        // acao took the single stack out for "jogar"; one stack left means the cancelled toss gave
        // it back.
        assertEquals(1, gil.m_150109_().itens.size());
        assertTrue(servidor.comando(new CommandSourceStack(gil), "help"));
        assertEquals("§cFaça login antes! Use §e/login <senha>", gil.mensagens.get(gil.mensagens.size() - 1));
        // The filter must let "LOGIN" through despite its case, and leave a source with a null
        // player, which stands for the console, alone.
        assertFalse(servidor.comando(new CommandSourceStack(gil), "LOGIN abcd"));
        assertFalse(servidor.comando(new CommandSourceStack(null), "help"));

        digitar(gil, "registrar abcd");
        for (String acao : ACOES) assertFalse(MinecraftForge.EVENT_BUS.post(Servidor.acao(acao, gil)), acao);
        assertFalse(servidor.comando(new CommandSourceStack(gil), "help"));
    }
}
