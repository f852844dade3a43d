/* Stand-in for brigadier (no registry here serves it): the outcome of CommandDispatcher.parse. */
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ParseResults<S> {

    private final CommandContextBuilder<S> contexto;
    private final String entrada;
    private final CommandSyntaxException erro;

    public ParseResults(CommandContextBuilder<S> contexto, String entrada, CommandSyntaxException erro) {
        this.contexto = contexto;
        this.entrada = entrada;
        this.erro = erro;
    }

    public CommandContextBuilder<S> getContext() {
        return contexto;
    }

    /** The raw input that was parsed. */
    public ImmutableStringReader getReader() {
        return () -> entrada;
    }

    CommandSyntaxException getError() {
        return erro;
    }
}
