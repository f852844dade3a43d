/* Stand-in for Forge (no registry here serves it): posted before a parsed command runs; cancelling stops it. */
package net.minecraftforge.event;

import com.mojang.brigadier.ParseResults;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.eventbus.api.Event;

public class CommandEvent extends Event {

    private final ParseResults<CommandSourceStack> resultado;

    public CommandEvent(ParseResults<CommandSourceStack> resultado) {
        this.resultado = resultado;
    }

    public ParseResults<CommandSourceStack> getParseResults() {
        return resultado;
    }
}
