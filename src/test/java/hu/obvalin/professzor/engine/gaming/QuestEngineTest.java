package hu.obvalin.professzor.engine.gaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.screen.MediumScreenDescriptor;
import hu.obvalin.professzor.engine.common.scenes.GameScene;
import hu.obvalin.professzor.ovi.games.leftright.LeftRightQuestionFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestEngineTest {
	private final List<Integer> events = new ArrayList<Integer>();
	private JSONObject config;
	private QuestEngine engine;

	@Before
	public void setUp() throws Exception {
		ApplicationManager.screenSize = new MediumScreenDescriptor();
		config = new JSONObject("{maxTries: 1, points: 1, penalty: 1, maxTime: 45000, maxQuestionTime: 15000,"
				+ " questions: 3, pictures: 6, level: 0, gameId: 4}");
		GameScene listener = new GameScene(null, null, null) {
			@Override
			public void onCreate() {
			}

			@Override
			public void gameEvent(int eventType, Object data) {
				events.add(eventType);
			}
		};
		engine = new QuestEngine(config, new LeftRightQuestionFactory(config, null), listener);
	}

	private JSONObject answer(int data) throws Exception {
		return new JSONObject().put("data", data);
	}

	private int rightAnswer() throws Exception {
		return engine.getCurrentQuestion().getDetails().getInt("_answer");
	}

	@Test
	public void questionsAnsweredThroughTheEngineEndTheQuest() throws Exception {
		engine.next();
		assertTrue(engine.isRunning());
		assertEquals("01 / 03", engine.getHUDQuestions());

		engine.checkAnswer(answer(rightAnswer()));
		engine.next();
		engine.checkAnswer(answer((rightAnswer() + 1) % 6));
		engine.next();
		engine.checkAnswer(answer(rightAnswer()));
		engine.next();

		assertFalse(engine.isRunning());
		assertEquals("02", engine.getCorrectAnswers());
		assertEquals("01", engine.getFailedAnswers());
		assertEquals(QuestEngine.EVT_QUEST_STOPPED, (int) events.get(events.size() - 1));
	}
}
