package at.solratec.brickbreaker.model.impl;

import at.solratec.brickbreaker.model.Game;

/** Makes the games that Main plays. */
public final class GameFactoryImpl {
    private static final GameFactoryImpl INSTANCE = new GameFactoryImpl();

    private GameFactoryImpl() {
    }

    public static GameFactoryImpl getInstance() {
        return INSTANCE;
    }

    /** A fresh game, score 0 and a full field, that start() sets going. */
    public Game createNewGame() {
        return new Game();
    }
}
