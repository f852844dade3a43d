/*
 * Declares the mod and, on construction, registers the login event handlers and the command
 * registrar on the Forge event bus. ContaData logs its file errors through LOGGER.
 */
package com.norlavex;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(NorlaVex.MODID)
public class NorlaVex {

    public static final String MODID = "norlavex";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public NorlaVex() {
        LOGGER.info("[NorlaVex] Iniciando mod de autenticação by Dev Exemplo");
        MinecraftForge.EVENT_BUS.register(new LoginEventos());
        MinecraftForge.EVENT_BUS.register(new ComandoEventos());
    }
}
