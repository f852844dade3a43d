/* Stand-in for brigadier (no registry here serves it). */
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {

    private final S fonte;
    private final Map<String, Object> argumentos;

    CommandContext(S fonte, Map<String, Object> argumentos) {
        this.fonte = fonte;
        this.argumentos = argumentos;
    }

    public S getSource() {
        return fonte;
    }

    public <V> V getArgument(String nome, Class<V> tipo) {
        // A missing name gives null; brigadier throws IllegalArgumentException.
        return tipo.cast(argumentos.get(nome));
    }
}
