/*
 * Keeps the server's accounts in memory as a map from lowercased nick to password record. carregar
 * loads the map from norlavex_contas.json in the folder the server reports, and every change
 * writes the whole file back. New records are salted PBKDF2 strings. Older bare SHA-256 hex
 * records still verify, and the first correct login replaces them with a PBKDF2 record. salvar
 * needs carregar to have set the file first.
 */
package com.norlavex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.Objects;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import net.minecraftforge.server.ServerLifecycleHooks;

public class ContaData {

    private static final Gson GSON    = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Keys are always lowercased, so "Steve" and "steve" share one account. carregar replaces the
     * whole map, so entries made before it runs are dropped.
     */
    private static Map<String, String> contas  = new HashMap<>();
    private static File      arquivoContas;

    private static final String       PREFIXO_PBKDF2 = "pbkdf2";
    private static final String       ALGORITMO_PBKDF2 = "PBKDF2WithHmacSHA256";
    /**
     * These settings only shape new records. verificarPbkdf2 reads the iteration count and key
     * length back from each stored record, so changing them leaves existing accounts verifiable.
     */
    private static final int          ITERACOES      = 120000;
    private static final int          TAMANHO_SALT   = 16;
    /**
     * Key length is in bits: 256 bits is 32 bytes, written as 64 hex digits. The 16-byte salt
     * becomes 32 hex digits.
     */
    private static final int          TAMANHO_CHAVE  = 256;
    private static final SecureRandom RANDOM         = new SecureRandom();

    /** Carrega do arquivo JSON ao iniciar o servidor. */
    public static void carregar() {
        // Any failure here logs a warning and starts with an empty account map instead of stopping
        // server start; an unreadable file is kept aside.
        try {
            var server = ServerLifecycleHooks.getCurrentServer();
            File pasta = server.m_6237_();
            arquivoContas = new File(pasta, "norlavex_contas.json");

            if (arquivoContas.exists()) {
                Type tipo = new TypeToken<Map<String, String>>(){}.getType();
                try (Reader leitor = new InputStreamReader(new FileInputStream(arquivoContas), StandardCharsets.UTF_8)) {
                    // Gson returns null for an empty file. requireNonNull turns that into an
                    // exception, so the catch below handles it like a corrupt file.
                    contas = Objects.requireNonNull(GSON.fromJson(leitor, tipo), "arquivo vazio");
                }
            } else {
                contas = new HashMap<>();
            }
        } catch (Exception e) {
            NorlaVex.LOGGER.warn("[NorlaVex] Erro ao carregar contas: " + e.getMessage());
            contas = new HashMap<>();
            // An unreadable file is moved aside, so the next save does not write over its accounts.
            if (arquivoContas != null && arquivoContas.exists()) {
                arquivoContas.renameTo(new File(arquivoContas.getPath() + "." + System.currentTimeMillis() + ".corrompido"));
            }
        }
    }

    /** Salva no arquivo JSON. */
    public static void salvar() {
        // FileOutputStream truncates the file first, so the map is written whole each time.
        // Failures, including a null file before carregar has run, are only logged.
        try (Writer escritor = new OutputStreamWriter(new FileOutputStream(arquivoContas), StandardCharsets.UTF_8)) {
            GSON.toJson(contas, escritor);
        } catch (Exception e) {
            NorlaVex.LOGGER.warn("[NorlaVex] Erro ao salvar contas: " + e.getMessage());
        }
    }

    public static boolean estaRegistrado(String nick) {
        return contas.containsKey(nick.toLowerCase());
    }

    public static boolean senhaCorreta(String nick, String senha) {
        String chave = nick.toLowerCase();
        // A missing nick yields the empty string. That string fails both the prefix test and the
        // non-empty check, so an unknown account always returns false.
        String hashArmazenado = contas.getOrDefault(chave, "");
        if (hashArmazenado.startsWith(PREFIXO_PBKDF2 + "$")) {
            return verificarPbkdf2(hashArmazenado, senha);
        }
        // A legacy record is the 64-digit lowercase hex SHA-256 of the password, compared against
        // a freshly computed digest of the given password.
        boolean correta = !hashArmazenado.isEmpty() && MessageDigest.isEqual(
            hashArmazenado.getBytes(StandardCharsets.UTF_8),
            hashearSenhaLegado(senha).getBytes(StandardCharsets.UTF_8));
        if (correta) {
            // Contas antigas passam para o formato com salt após um login válido
            contas.put(chave, hashearSenha(senha));
            // Saving at once keeps the upgraded record even if the server stops before another
            // write.
            salvar();
        }
        return correta;
    }

    public static void registrar(String nick, String senha) {
        contas.put(nick.toLowerCase(), hashearSenha(senha));
        salvar();
    }

    private static String hashearSenha(String senha) {
        try {
            byte[] salt = new byte[TAMANHO_SALT];
            RANDOM.nextBytes(salt);
            byte[] hash = derivar(senha, salt, ITERACOES, TAMANHO_CHAVE);
            HexFormat hex = HexFormat.of();
            // Example record: "pbkdf2$120000$", then 32 salt hex digits, a dollar sign and 64 key
            // hex digits. These are the four dollar-separated parts verificarPbkdf2 expects.
            return PREFIXO_PBKDF2 + "$" + ITERACOES + "$" + hex.formatHex(salt) + "$" + hex.formatHex(hash);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean verificarPbkdf2(String armazenado, String senha) {
        try {
            // A well-formed record splits into exactly four parts. String.split drops trailing
            // empty parts, so a record ending in a dollar sign gives three parts and is rejected.
            String[] partes = armazenado.split("\\$");
            if (partes.length != 4) return false;
            int iteracoes = Integer.parseInt(partes[1]);
            HexFormat hex = HexFormat.of();
            byte[] salt = hex.parseHex(partes[2]);
            byte[] esperado = hex.parseHex(partes[3]);
            if (iteracoes <= 0 || salt.length == 0 || esperado.length == 0) return false;
            // The stored iteration count and the stored key size are reused (32 bytes gives 256
            // bits), so records made with other settings can still be checked.
            byte[] calculado = derivar(senha, salt, iteracoes, esperado.length * 8);
            return MessageDigest.isEqual(esperado, calculado);
        } catch (Exception e) {
            return false;
        }
    }

    private static byte[] derivar(String senha, byte[] salt, int iteracoes, int bits) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(senha.toCharArray(), salt, iteracoes, bits);
        try {
            return SecretKeyFactory.getInstance(ALGORITMO_PBKDF2).generateSecret(spec).getEncoded();
        } finally {
            // Clearing in finally wipes the spec's copy of the password characters whether
            // derivation succeeds or throws.
            spec.clearPassword();
        }
    }

    private static String hashearSenhaLegado(String senha) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(senha.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // Each byte becomes two lowercase hex digits, giving a 64-character string in the form
            // senhaCorreta compares against legacy records.
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return senha;
        }
    }
}
