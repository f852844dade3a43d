/* Stand-in for Forge's event bus (no registry here serves it): calls the @SubscribeEvent methods of registered objects. */
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {

    private record Ouvinte(Object alvo, Method metodo, EventPriority prioridade) {}

    private final List<Ouvinte> ouvintes = new ArrayList<>();

    public void register(Object alvo) {
        for (Method metodo : alvo.getClass().getMethods()) {
            SubscribeEvent anotacao = metodo.getAnnotation(SubscribeEvent.class);
            if (anotacao == null) continue;
            metodo.setAccessible(true);
            ouvintes.add(new Ouvinte(alvo, metodo, anotacao.priority()));
        }
        ouvintes.sort(Comparator.comparing(Ouvinte::prioridade));
    }

    /** Calls every listener whose parameter takes this event, highest priority first; true if it ends cancelled. */
    public boolean post(Event evento) {
        for (Ouvinte ouvinte : ouvintes) {
            if (!ouvinte.metodo().getParameterTypes()[0].isInstance(evento)) continue;
            try {
                ouvinte.metodo().invoke(ouvinte.alvo(), evento);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
        return evento.isCanceled();
    }
}
