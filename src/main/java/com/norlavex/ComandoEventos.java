package com.norlavex;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Registra os comandos /login e /registrar no servidor.
 */
public class ComandoEventos {

    /**
     * Commands are registered again each time the event fires, so /login and /registrar exist on
     * every reload.
     */
    @SubscribeEvent
    public void aoRegistrarComandos(RegisterCommandsEvent evento) {
        LoginComandos.registrar(evento.getDispatcher());
    }
}
