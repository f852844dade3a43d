/* Stand-in for brigadier (no registry here serves it): what parsing has found so far. */
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.Command;

public class CommandContextBuilder<S> {

    private final S fonte;
    private final Map<String, Object> argumentos = new HashMap<>();
    private Command<S> comando;

    public CommandContextBuilder(S fonte) {
        this.fonte = fonte;
    }

    public S getSource() {
        return fonte;
    }

    /**
     * Takes a raw value and returns void; brigadier's takes a ParsedArgument and chains.
     */
    public void withArgument(String nome, Object valor) {
        argumentos.put(nome, valor);
    }

    public void withCommand(Command<S> comando) {
        this.comando = comando;
    }

    public Command<S> getCommand() {
        return comando;
    }

    public CommandContext<S> build() {
        return new CommandContext<>(fonte, argumentos);
    }
}
