/* Stand-in for brigadier (no registry here serves it): a small dispatcher of "literal <argument>" commands. */
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {

    private final Map<String, LiteralArgumentBuilder<S>> comandos = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> comando) {
        comandos.put(comando.getLiteral(), comando);
    }

    /** Finds the literal and the first argument that takes the rest; a failure is kept for execute. */
    public ParseResults<S> parse(String entrada, S fonte) {
        CommandContextBuilder<S> contexto = new CommandContextBuilder<>(fonte);
        // Splits once at the first space, so only a literal plus one argument can parse; brigadier
        // walks a node tree with a string reader instead.
        String[] partes = entrada.split(" ", 2);
        LiteralArgumentBuilder<S> comando = comandos.get(partes[0]);
        CommandSyntaxException erro = new CommandSyntaxException(
            (comando == null ? "Unknown command: " : "Incomplete command: ") + entrada);
        if (comando != null && partes.length == 2) {
            for (RequiredArgumentBuilder<S, ?> argumento : comando.getArguments()) {
                try {
                    contexto.withArgument(argumento.getName(), argumento.getType().parse(partes[1]));
                    contexto.withCommand(argumento.getCommand());
                    return new ParseResults<>(contexto, entrada, null);
                } catch (CommandSyntaxException e) {
                    erro = e;
                }
            }
        }
        return new ParseResults<>(contexto, entrada, erro);
    }

    public int execute(ParseResults<S> resultado) throws CommandSyntaxException {
        if (resultado.getError() != null) throw resultado.getError();
        return resultado.getContext().getCommand().run(resultado.getContext().build());
    }
}
