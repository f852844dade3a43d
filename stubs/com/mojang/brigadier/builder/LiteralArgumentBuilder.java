/* Stand-in for brigadier (no registry here serves it): a command's first word and its arguments. */
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;

public class LiteralArgumentBuilder<S> {

    private final String literal;
    private final List<RequiredArgumentBuilder<S, ?>> argumentos = new ArrayList<>();

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }

    /**
     * Takes only required arguments, and the literal cannot execute itself, unlike brigadier.
     */
    public LiteralArgumentBuilder<S> then(RequiredArgumentBuilder<S, ?> argumento) {
        argumentos.add(argumento);
        return this;
    }

    public String getLiteral() {
        return literal;
    }

    public List<RequiredArgumentBuilder<S, ?>> getArguments() {
        return argumentos;
    }
}
