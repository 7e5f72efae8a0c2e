/*
 * Builds and runs a brick-breaker window. javafx$run$ creates a GameUI with factor 15 and a custom
 * node whose key-release handler passes key codes to moveBouncer. It then creates a Stage titled
 * "Brick Breaker" whose Scene takes its size from the UI and holds that node. The node's create()
 * stacks four groups whose contents are bound to the UI's frame, objects, animations and messages,
 * so the picture follows what the UI exposes. Game, UI and node live in static fields behind
 * get$/set$/loc$ accessors, and startGame hands each new Game to the UI before starting it. A
 * focus variable bound to the node's focused flag, plus a listener, asks for focus again whenever
 * it is lost, so key events keep reaching the handler.
 */
package at.solratec.brickbreaker.ui;

import at.solratec.brickbreaker.adapter.GameUI;
import at.solratec.brickbreaker.model.Bouncer;
import at.solratec.brickbreaker.model.Game;
import at.solratec.brickbreaker.model.impl.GameFactoryImpl;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.Locations;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.BoundSequences;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;

import javafx.scene.CustomNode;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

@Public
public class Main extends FXBase implements FXObject {

    /**
     * Cached slot count for Main; -1 means not yet computed. VCNT$() fills it from FXBase's count
     * plus zero, since Main adds no instance slots of its own.
     */
    public static int VCNT$ = -1;

    /**
     * The game has only this plain field. loc$game() builds a new ObjectVariable from the current
     * value on each call and keeps no reference to it.
     */
    @Static
    @ScriptPrivate
    @SourceName("game")
    public static Game $game = null;
    /**
     * Holds the UI only until loc$ui() is first called. After that this field is set to null and
     * loc$ui holds the value, which get$ui/set$ui check first.
     */
    @Static
    @ScriptPrivate
    @SourceName("ui")
    public static GameUI $ui = null;

    /**
     * Null until loc$ui() runs. Once non-null, it replaces $ui for every read and write through
     * the accessors.
     */
    @Static
    @ScriptPrivate
    @SourceName("ui")
    public static ObjectVariable<GameUI> loc$ui;

    /**
     * Same scheme as $ui: used only while loc$node is null.
     */
    @Static
    @ScriptPrivate
    @SourceName("node")
    public static MyCustomNode $node = null;

    /**
     * Created on the first call to loc$node(), which moves $node's value into it and clears $node.
     */
    @Static
    @ScriptPrivate
    @SourceName("node")
    public static ObjectVariable<MyCustomNode> loc$node;

    /**
     * Created eagerly, unlike ui and node, because the static initializer attaches FocusListener
     * to it before javafx$run$ binds it to the node's focused flag.
     */
    @Static
    @ScriptPrivate
    @SourceName("focus")
    public static BooleanVariable loc$focus = BooleanVariable.make();

    /**
     * Lazily built initialization maps for Stage and Scene slots, cached by the GETMAP$ methods
     * after the first call.
     */
    static short[] MAP$javafx$stage$Stage;

    static short[] MAP$javafx$scene$Scene;

    static {
        // Regain the keyboard focus whenever the node loses it
        loc$focus().addChangeListener(new FocusListener(0, null, null, null));
    }

    /**
     * Change listener that picks its behaviour by id. Only id 0 has its own logic here; any other
     * id falls back to SBECL's onChange.
     */
    private static class FocusListener<T> extends SBECL<T> {

        /**
         * Intentionally empty: this listener reacts only through onChange.
         */
        public void compute() {
        }

        @Override
        final public void onChange(final boolean oldVal, final boolean newVal) {
            switch (this.id) {
                case 0: {
                    // Reads the current focus value rather than newVal. When focus is false and a
                    // node exists, focus is requested back; a change to true does nothing.
                    if (!(Main.get$focus()) && Main.get$node() != null) {
                        Main.get$node().requestFocus();
                    }
                    return;
                }
                default: {
                    super.onChange(oldVal, newVal);
                    return;
                }
            }

        }
        /**
         * The id picks the case in onChange; the remaining arguments go to SBECL unchanged.
         */
        private FocusListener(final int id, Object arg0, Object arg1, Object[] moreArgs) {
            super(id, arg0, arg1, moreArgs);
        }
    }

    /**
     * Order matters: the UI is stored before the node and stage are built, because the scene reads
     * get$ui() for its size and create() reads it for its bindings. The node is stored before the
     * stage, so the scene content receives it. The args sequence is not used. The return value is
     * the focus variable's value after binding.
     */
    @Static
    @Public
    public static Object javafx$run$(final Sequence<? extends String> args) {
        // Clears any earlier game reference; startGame below stores the new one.
        set$game(null);
        // The boolean constructor skips initialize$, as MyCustomNode's boolean constructor shows.
        // The code then does the same steps by hand: addTriggers$, one assignment per slot, then
        // complete$.
        final GameUI gameUi = new at.solratec.brickbreaker.adapter.GameUI(true);
        gameUi.addTriggers$();
        final int uiCount = gameUi.count$();
        final int factorOffset = GameUI.VOFF$factor;
        {
            // Each slot index from 0 to count$()-1 is set exactly once: the factor slot gets 15,
            // every other slot its default.
            for (int i = 0;
                    i < uiCount;
                    ++i) {
                if (i == factorOffset) {
                    gameUi.set$factor(15);
                } else {
                    gameUi.applyDefaults$(i);
                }
            }
        }

        gameUi.complete$();

        set$ui(gameUi);
        final MyCustomNode customNode = new MyCustomNode(true);
        customNode.addTriggers$();
        final int nodeCount = customNode.count$();
        final int keyReleasedOffset = MyCustomNode.VOFF$onKeyReleased;
        {
            for (int i = 0;
                    i < nodeCount;
                    ++i) {
                if (i == keyReleasedOffset) {
                    // The handler takes the key code from the event (null if the event is null)
                    // and passes it to moveBouncer.
                    customNode.set$onKeyReleased(new Function1<Void, KeyEvent>() {

                        @com.sun.javafx.runtime.annotation.Package
                        public void lambda(final KeyEvent k) {
                            moveBouncer(k != null ? k.get$code() : null);
                        }
                    

                    // Adapts Function1 to lambda and returns null, since the result type is Void.
                    public Void invoke(final KeyEvent event) {
                        lambda(event);
                        return null;
                    }
                    });
                } else {
                    customNode.applyDefaults$(i);
                }
            }
        }

        customNode.complete$();

        set$node(customNode);
        final Stage stage = new Stage(true);
        stage.addTriggers$();
        final int stageCount = stage.count$();
        // The map turns a slot index into a code. The switch expects title's slot to map to 1 and
        // scene's slot to 2, the order of the offsets given in GETMAP$javafx$stage$Stage. Other
        // slots fall to applyDefaults$.
        short[] stageInitMap = GETMAP$javafx$stage$Stage();
        {
            for (int i = 0;
                    i < stageCount;
                    ++i) {
                switch (stageInitMap[i]) {
                    case 1: {
                        stage.set$title("Brick Breaker");
                        continue;
                    }
                    case 2: {
                        final Scene scene = new Scene(true);
                        scene.addTriggers$();
                        final int sceneCount = scene.count$();
                        short[] sceneInitMap = GETMAP$javafx$scene$Scene();
                        {
                            for (int j = 0;
                                    j < sceneCount;
                                    ++j) {
                                switch (sceneInitMap[j]) {
                                    case 1: {
                                        // Width and height are copied once from the UI, or set to
                                        // 0.0 when there is no UI.
                                        scene.set$width(get$ui() != null ? get$ui().get$width() : 0.0F);
                                        continue;
                                    }
                                    case 2: {
                                        scene.set$height(get$ui() != null ? get$ui().get$height() : 0.0F);
                                        continue;
                                    }
                                    case 3: {
                                        SequenceVariable sceneContent = scene.loc$content();
                                        // A one-element sequence holding the current node. It is
                                        // assigned rather than bound, so the scene keeps the node
                                        // that exists at this moment.
                                        final ObjectArraySequence<Node> contentItems = new ObjectArraySequence(1, TypeInfo.getTypeInfo());
                                        contentItems.add(get$node());
                                        sceneContent.setAsSequence(contentItems);
                                        continue;
                                    }
                                    default: {
                                        scene.applyDefaults$(j);
                                    }

                                }
                            }
                        }

                        // The scene is completed before it is assigned to the stage, so the stage
                        // receives a fully initialized scene.
                        scene.complete$();

                        stage.set$scene(scene);
                        continue;
                    }
                    default: {
                        stage.applyDefaults$(i);
                    }

                }
            }
        }

        stage.complete$();

        // Focus is requested before the game starts, so the first key presses reach onKeyReleased.
        if (get$node() != null) {
            get$node().requestFocus();
        }
        // Runs after set$ui, so startGame can pass the new game to the UI.
        Main.startGame();
        // Binds focus to the node's focused flag, or to a constant false variable when there is no
        // node. From then on, FocusListener reacts whenever this flag changes.
        return loc$focus().bind(false, get$node() != null ? get$node().loc$focused() : BooleanVariable.make(false)).get();
    }
/**
 * Handle key-releases during the game.
 */

    @Static
    @ScriptPrivate
    public static void moveBouncer(final KeyCode key) {
        // Without a game or a bouncer, the key is ignored. This covers keys released before
        // startGame has stored a game.
        if (Main.get$game() == null || (Main.get$game() != null ? Main.get$game().getBouncer() : null) == null) {
            return;
        }

        // Anything thrown while moving or restarting is caught and dropped, so nothing propagates
        // out of the key handler.
        try {
            // Left and right move the bouncer; each branch fetches the game and bouncer again.
            // Enter restarts only when the game state equals Game.OVER; in any other state, Enter
            // does nothing.
            if (Checks.equals(key, KeyCode.VK_LEFT)) {
                Bouncer bouncer = Main.get$game() != null ? Main.get$game().getBouncer() : null;
                if (bouncer != null) {
                    bouncer.moveLeft();
                }
            } else if (Checks.equals(key, KeyCode.VK_RIGHT)) {
                Bouncer bouncer = Main.get$game() != null ? Main.get$game().getBouncer() : null;
                if (bouncer != null) {
                    bouncer.moveRight();
                }
            } else if (Checks.equals(key, KeyCode.VK_ENTER) && (Main.get$game() != null ? Main.get$game().getState() : 0) == Game.OVER) {
                Main.startGame();
            }
        } catch (Throwable t$) {
        }
    }
/**
 * Start a new game.
 */

    @Static
    @ScriptPrivate
    public static void startGame() {
        // Called by javafx$run$ and by Enter after Game.OVER; each call replaces the stored game.
        // If the factory is null, the game becomes null and the UI's init receives null. The UI
        // gets the game before start() runs.
        final GameFactoryImpl factory = GameFactoryImpl.getInstance();
        Main.set$game(factory != null ? factory.createNewGame() : null);
        if (get$ui() != null) {
            get$ui().init(Main.get$game());
        }
        if (Main.get$game() != null) {
            Main.get$game().start();
        }
    }

    /**
     * Computed on first call and cached in the VCNT$ field.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 0;
        }
        return VCNT$;
    }

    /**
     * Instance form of the slot count, used by per-slot initialization loops.
     */
    public int count$() {
        return Main.VCNT$();
    }

    @Static
    @ScriptPrivate
    public static Game get$game() {
        return $game;
    }

    @Static
    @ScriptPrivate
    public static Game set$game(final Game newVal) {
        // Returns the assigned value so the call can be used as an expression.
        return $game = newVal;
    }

    @Static
    @ScriptPrivate
    public static ObjectVariable<Game> loc$game() {
        // Each call returns a new variable that is not stored, so Main's other accessors keep
        // using $game.
        return ObjectVariable.make($game);
    }

    @Static
    @ScriptPrivate
    public static GameUI get$ui() {
        // Reads through loc$ui once it exists; otherwise uses the plain field.
        if (loc$ui != null) {
            return loc$ui.get();
        }
        return $ui;
    }

    @Static
    @ScriptPrivate
    public static GameUI set$ui(final GameUI newVal) {
        if (loc$ui != null) {
            return loc$ui.set(newVal);
        }
        return $ui = newVal;
    }

    @Static
    @ScriptPrivate
    public static ObjectVariable<GameUI> loc$ui() {
        if (loc$ui != null) {
            return loc$ui;
        }
        // Moves the current value into a new variable and clears the field, so only one store
        // holds the UI from then on.
        loc$ui = ObjectVariable.make($ui);
        $ui = null;
        return loc$ui;
    }

    @Static
    @ScriptPrivate
    public static MyCustomNode get$node() {
        // Same scheme as get$ui: the variable wins once loc$node() has created it.
        if (loc$node != null) {
            return loc$node.get();
        }
        return $node;
    }

    @Static
    @ScriptPrivate
    public static MyCustomNode set$node(final MyCustomNode newVal) {
        if (loc$node != null) {
            return loc$node.set(newVal);
        }
        return $node = newVal;
    }

    @Static
    @ScriptPrivate
    public static ObjectVariable<MyCustomNode> loc$node() {
        if (loc$node != null) {
            return loc$node;
        }
        // Moves the current node into the variable and clears $node, mirroring loc$ui().
        loc$node = ObjectVariable.make($node);
        $node = null;
        return loc$node;
    }

    @Static
    @ScriptPrivate
    public static boolean get$focus() {
        // Focus is always kept in the BooleanVariable, so there is no plain-field fallback.
        return loc$focus.getAsBoolean();
    }

    @Static
    @ScriptPrivate
    public static boolean set$focus(final boolean newVal) {
        return loc$focus.setAsBoolean(newVal);
    }

    @Static
    @ScriptPrivate
    public static BooleanVariable loc$focus() {
        return loc$focus;
    }

    public static short[] GETMAP$javafx$stage$Stage() {
        // Built once, sized by Stage.VCNT$(), from the title and scene offsets in that order. The
        // order matches cases 1 and 2 in javafx$run$.
        return MAP$javafx$stage$Stage == null ? (MAP$javafx$stage$Stage = FXBase.makeInitMap$(Stage.VCNT$(), new int[]{Stage.VOFF$title, Stage.VOFF$scene})) : MAP$javafx$stage$Stage;
    }

    public static short[] GETMAP$javafx$scene$Scene() {
        // Offsets for width, height and content, in that order, match cases 1, 2 and 3 of the
        // scene switch in javafx$run$.
        return MAP$javafx$scene$Scene == null ? (MAP$javafx$scene$Scene = FXBase.makeInitMap$(Scene.VCNT$(), new int[]{Scene.VOFF$width, Scene.VOFF$height, Scene.VOFF$content})) : MAP$javafx$scene$Scene;
    }

    /**
     * Standard initialization order: add triggers, apply every default, then complete.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The no-argument constructor initializes fully. The boolean constructor leaves initialization
     * to the caller.
     */
    public Main() {
        this(false);
        initialize$();
    }

    public Main(final boolean dummy) {
        
        super(dummy);
        
    }

    @Static
    @ScriptPrivate
    public static class MyCustomNode extends CustomNode implements FXObject {

        public static int VCNT$ = -1;

        public MyCustomNode() {
            this(false);
            initialize$();
        }

        public MyCustomNode(final boolean dummy) {
            
            super(dummy);
            
        }

        /**
         * Builds a root group with four child groups, in order: frame, objects, animations,
         * messages. Later children in a group are drawn over earlier ones, so messages appear on
         * top.
         */
        @Public
        public Node create() {
            final javafx.scene.Group root = new javafx.scene.Group(true);
            root.addTriggers$();
            final int rootCount = root.count$();
            final int rootContentOffset = Group.VOFF$content;
            {
                for (int i = 0;
                        i < rootCount;
                        ++i) {
                    if (i == rootContentOffset) {
                        SequenceVariable rootContent = root.loc$content();
                        final ObjectArraySequence<Node> layers = new ObjectArraySequence(4, TypeInfo.getTypeInfo());
                        final javafx.scene.Group frameGroup = new javafx.scene.Group(true);
                        frameGroup.addTriggers$();
                        final int frameCount = frameGroup.count$();
                        final int frameContentOffset = Group.VOFF$content;
                        {
                            for (int j = 0;
                                    j < frameCount;
                                    ++j) {
                                if (j == frameContentOffset) {
                                    // The frame is a single node, so it is wrapped as a bound
                                    // singleton sequence. Without a UI, it binds to a variable
                                    // holding null.
                                    frameGroup.loc$content().bind(false, BoundSequences.singleton(false, TypeInfo.getTypeInfo(), Locations.upcast(TypeInfo.getTypeInfo(), Main.get$ui() != null ? Main.get$ui().loc$frame() : ObjectVariable.make(null))));
                                } else {
                                    frameGroup.applyDefaults$(j);
                                }
                            }
                        }

                        frameGroup.complete$();

                        layers.add(frameGroup);
                        final javafx.scene.Group objectsGroup = new javafx.scene.Group(true);
                        objectsGroup.addTriggers$();
                        final int objectsCount = objectsGroup.count$();
                        final int objectsContentOffset = Group.VOFF$content;
                        {
                            for (int j = 0;
                                    j < objectsCount;
                                    ++j) {
                                if (j == objectsContentOffset) {
                                    // Objects are bound directly to the UI's objects sequence, or
                                    // to an empty sequence when there is no UI. The same pattern
                                    // is used for animations and messages.
                                    objectsGroup.loc$content().bind(false, Main.get$ui() != null ? Main.get$ui().loc$objects() : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence));
                                } else {
                                    objectsGroup.applyDefaults$(j);
                                }
                            }
                        }

                        objectsGroup.complete$();

                        layers.add(objectsGroup);
                        final javafx.scene.Group animationsGroup = new javafx.scene.Group(true);
                        animationsGroup.addTriggers$();
                        final int animationsCount = animationsGroup.count$();
                        final int animationsContentOffset = Group.VOFF$content;
                        {
                            for (int j = 0;
                                    j < animationsCount;
                                    ++j) {
                                if (j == animationsContentOffset) {
                                    animationsGroup.loc$content().bind(false, Main.get$ui() != null ? Main.get$ui().loc$animations() : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence));
                                } else {
                                    animationsGroup.applyDefaults$(j);
                                }
                            }
                        }

                        animationsGroup.complete$();

                        layers.add(animationsGroup);
                        final javafx.scene.Group messagesGroup = new javafx.scene.Group(true);
                        messagesGroup.addTriggers$();
                        final int messagesCount = messagesGroup.count$();
                        final int messagesContentOffset = Group.VOFF$content;
                        {
                            for (int j = 0;
                                    j < messagesCount;
                                    ++j) {
                                if (j == messagesContentOffset) {
                                    messagesGroup.loc$content().bind(false, Main.get$ui() != null ? Main.get$ui().loc$messages() : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence));
                                } else {
                                    messagesGroup.applyDefaults$(j);
                                }
                            }
                        }

                        messagesGroup.complete$();

                        layers.add(messagesGroup);
                        // Root content is assigned, not bound. The four layer groups stay fixed,
                        // and only their bound contents change.
                        rootContent.setAsSequence(layers);
                    } else {
                        root.applyDefaults$(i);
                    }
                }
            }

            root.complete$();

            return root;
        }

        /**
         * Computed lazily from CustomNode's count plus zero, since this class adds no slots.
         */
        public static int VCNT$() {
            if (VCNT$ == -1) {
                VCNT$ = CustomNode.VCNT$() + 0;
            }
            return VCNT$;
        }

        public int count$() {
            return MyCustomNode.VCNT$();
        }

        /**
         * Same initialization order as Main.initialize$, used by the no-argument constructor.
         */
        public void initialize$() {
            addTriggers$();
            applyDefaults$();
            complete$();
        }
    }
}
