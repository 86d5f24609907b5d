/*
 * Runs a three-question quest from the left-right question factory with a scene that records each
 * game event and its data. The clock is advanced in 200 ms ticks, and answers are built from the
 * current question's stored answer. The cases check the order of questions, how right, wrong and
 * passed answers are counted, pausing, timeouts, idle events, the HUD strings and the stars. Some
 * cases change the shared config after the engine is built, and the changes take effect at the
 * next question.
 */
package hu.obvalin.professzor.engine.gaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.screen.MediumScreenDescriptor;
import hu.obvalin.professzor.engine.common.scenes.GameScene;
import hu.obvalin.professzor.ovi.MainActivity;
import hu.obvalin.professzor.ovi.games.leftright.LeftRightQuestionFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestEngineTest {
	/**
	 * Event types and their data are appended in parallel, so a given index in one list pairs with
	 * the same index in the other.
	 */
	private final List<Integer> events = new ArrayList<Integer>();
	private final List<Object> eventData = new ArrayList<Object>();
	private JSONObject config;
	private QuestEngine engine;

	@Before
	public void setUp() throws Exception {
		// the scores read the current user's settings through the main activity
		if (ApplicationManager.getMainActivity() == null) Robolectric.buildActivity(MainActivity.class).create();
		ApplicationManager.screenSize = new MediumScreenDescriptor();
		// Each question allows 2 tries, the quest lasts at most 60 s and a question at most 15 s;
		// with 6 pictures, (answer + 1) % 6 always differs from the right answer.
		config = new JSONObject("{maxTries: 2, points: 1, penalty: 1, maxTime: 60000, maxQuestionTime: 15000,"
				+ " questions: 3, pictures: 6, level: 0, gameId: 4}");
		GameScene listener = new GameScene(null, null, null) {
			@Override
			public void onCreate() {
			}

			@Override
			public void gameEvent(int eventType, Object data) {
				events.add(eventType);
				eventData.add(data);
			}
		};
		engine = new QuestEngine(config, new LeftRightQuestionFactory(config, null), listener);
	}

	private JSONObject answer(int data) throws Exception {
		return new JSONObject().put("data", data);
	}

	private int rightAnswer() throws Exception {
		// The factory stores the correct answer in each question's details, so cases can answer
		// right or wrong at will.
		return engine.getCurrentQuestion().getDetails().getInt("_answer");
	}

	private void tick(int times) throws Exception {
		// Each tick is 200 ms, so 5 ticks make one second.
		for (int i = 0; i < times; i++) engine.clockTick(200);
	}

	private int count(int event) {
		int count = 0;
		for (int e : events) if (e == event) count++;
		return count;
	}

	@Test
	public void questionsComeInSequenceAndTheQuestStopsAfterTheLast() throws Exception {
		engine.next();
		// The first next starts both the quest and its first question, numbered from 1.
		assertEquals(Arrays.asList(QuestEngine.EVT_QUEST_STARTED, QuestEngine.EVT_QUESTION_STARTED), events);
		assertEquals("01 / 03", engine.getHUDQuestions());
		assertEquals(1L, engine.getCurrentQuestion().getDetails().getLong("qIndex"));
		engine.next();
		engine.next();
		assertEquals("03 / 03", engine.getHUDQuestions());
		assertTrue(engine.isRunning());

		// The next after the third question stops the quest, and answers given while stopped raise
		// no event.
		engine.next();
		assertFalse(engine.isRunning());
		assertEquals(QuestEngine.EVT_QUEST_STOPPED, (int) events.get(events.size() - 1));
		int before = events.size();
		engine.checkAnswer(answer(0));
		assertEquals(before, events.size());

		// A next on a stopped quest starts a new one with the counts reset.
		engine.next();
		assertTrue(engine.isRunning());
		assertEquals("01 / 03", engine.getHUDQuestions());
		assertEquals("00", engine.getCorrectAnswers());
	}

	@Test
	public void rightWrongAndPassedAnswersCountAfterTheirTries() throws Exception {
		engine.next();
		engine.checkAnswer(answer(rightAnswer()));
		assertEquals(QuestEngine.EVT_QUESTION_SUCCESS, (int) events.get(events.size() - 1));
		assertEquals("01", engine.getCorrectAnswers());

		engine.next();
		int wrong = (rightAnswer() + 1) % 6;
		engine.checkAnswer(answer(wrong));
		// The first wrong answer raises a fail event but counts as failed only once the 2 tries
		// are used up.
		assertEquals(QuestEngine.EVT_QUESTION_FAIL, (int) events.get(events.size() - 1));
		assertEquals("00", engine.getFailedAnswers());
		engine.checkAnswer(answer(wrong));
		assertEquals("01", engine.getFailedAnswers());

		engine.next();
		// A null answer passes the question.
		engine.checkAnswer(null);
		assertEquals(QuestEngine.EVT_QUESTION_PASS, (int) events.get(events.size() - 1));
		JSONObject scores = engine.getScoresForGame(config);
		assertEquals(3, scores.getInt("questions"));
		assertEquals(1, scores.getInt("passed"));
		assertEquals(1, scores.getInt("points"));

		// Skipping counts the current question as correct.
		engine.skipAsCorrectAnswer();
		assertEquals("02", engine.getCorrectAnswers());
		assertEquals(QuestEngine.EVT_QUESTION_SUCCESS, (int) events.get(events.size() - 1));

		engine.stop();
		engine.next();
		// Stopping and starting again resets the passed count.
		assertEquals(0, engine.getScoresForGame(config).getInt("passed"));
	}

	@Test
	public void pauseStopsTheClockUntilResumedOrToggled() throws Exception {
		engine.next();
		JSONObject source = new JSONObject("{source: 'pause'}");
		engine.pause(source);
		assertTrue(engine.isPaused());
		assertEquals(source, eventData.get(eventData.size() - 1));
		// While paused, 10 ticks (2 s) leave the quest time untouched; after resuming, 5 ticks
		// take exactly 1000 ms.
		tick(10);
		assertEquals(60000, engine.getRemainingTime());

		engine.resume();
		assertEquals(QuestEngine.EVT_QUEST_RESUMED, (int) events.get(events.size() - 1));
		tick(5);
		assertEquals(59000, engine.getRemainingTime());

		engine.togglePause(source);
		assertTrue(engine.isPaused());
		assertEquals(QuestEngine.EVT_QUEST_PAUSED, (int) events.get(events.size() - 1));
		engine.togglePause(source);
		assertFalse(engine.isPaused());
		assertEquals(QuestEngine.EVT_QUEST_RESUMED, (int) events.get(events.size() - 1));
	}

	@Test
	public void questionAndQuestTimeoutsFireOnceAndTheClockThenStops() throws Exception {
		// The limits change before next and take effect: 5 ticks reach the 1000 ms question limit
		// and 10 reach the 2000 ms quest limit.
		config.put("maxQuestionTime", 1000).put("maxTime", 2000);
		engine.next();
		tick(4);
		assertEquals(0, count(QuestEngine.EVT_QUESTION_TIMEOUT));
		tick(1);
		assertEquals(1, count(QuestEngine.EVT_QUESTION_TIMEOUT));
		tick(4);
		// Each timeout fires only once, and the remaining time then stays at 0.
		assertEquals(1, count(QuestEngine.EVT_QUESTION_TIMEOUT));
		assertEquals(0, count(QuestEngine.EVT_QUEST_TIMEOUT));
		tick(1);
		assertEquals(1, count(QuestEngine.EVT_QUEST_TIMEOUT));
		tick(5);
		assertEquals(1, count(QuestEngine.EVT_QUEST_TIMEOUT));
		assertEquals(0, engine.getRemainingTime());
	}

	@Test
	public void idleFiresEveryTenSecondsAndTheHudRefreshesOnSecondBoundaries() throws Exception {
		engine.next();
		// Refresh is wanted only on the tick that crosses a whole second: false at 800 ms, true at
		// 1000, false again at 1200.
		tick(4);
		assertFalse(engine.needsHUDRefresh());
		tick(1);
		assertTrue(engine.needsHUDRefresh());
		tick(1);
		assertFalse(engine.needsHUDRefresh());
		// 49 ticks make 9800 ms with no idle event; the 50th reaches 10 s and raises one idle
		// event carrying the current question.
		tick(43);
		assertEquals(0, count(QuestEngine.EVT_QUESTION_IDLE));
		tick(1);
		assertEquals(1, count(QuestEngine.EVT_QUESTION_IDLE));
		assertEquals(engine.getCurrentQuestion(), eventData.get(eventData.size() - 1));
	}

	@Test
	public void hudStringsShowTimesForwardOrBackward() throws Exception {
		engine.next();
		// 330 ticks are 66 s, past the 60 s limit, so elapsed shows 01:00 and remaining 00:00.
		tick(330);
		assertEquals("01:00", engine.getHUDQuestTime(false));
		assertEquals("00:00", engine.getHUDQuestTime(true));
		config.put("maxTime", 600000);
		engine.stop();
		engine.next();
		// 30 ticks are 6 s: 600 - 6 = 594 s remain (09:54), and of the 15 s question time 6 have
		// passed and 9 remain.
		tick(30);
		assertEquals("09:54", engine.getHUDQuestTime(true));
		assertEquals("(06)", engine.getHUDQuestionTime(false));
		assertEquals("(09)", engine.getHUDQuestionTime(true));
		// Without a question limit the question time string is empty.
		config.remove("maxQuestionTime");
		assertEquals("", engine.getHUDQuestionTime(true));
	}

	/** Answers every question right after the given number of 200 ms ticks each. */
	private JSONObject playAllRight(int ticksPerQuestion) throws Exception {
		// The last next inside the loop ends the quest, so the scores are read from a stopped
		// quest and the next call starts a new one.
		engine.next();
		for (int i = 0; i < 3; i++) {
			tick(ticksPerQuestion);
			engine.checkAnswer(answer(rightAnswer()));
			engine.next();
		}
		return engine.getScoresForGame(config);
	}

	@Test
	public void starsRewardAllQuestionsAnsweredAndTimeKept() throws Exception {
		// 27 ticks are 5.4 s a question, 16.2 s in all, earning both time stars; 58 ticks (34.8 s)
		// earn one and 67 ticks (40.2 s) none, while the point star stays.
		JSONObject fast = playAllRight(27);
		assertEquals(1, fast.getInt("pointStar"));
		assertEquals(2, fast.getInt("timeStar"));
		assertEquals(3, fast.getInt("stars"));
		assertEquals(16200, fast.getLong("time"));

		JSONObject slower = playAllRight(58);
		assertEquals(1, slower.getInt("timeStar"));
		JSONObject slow = playAllRight(67);
		assertEquals(1, slow.getInt("pointStar"));
		assertEquals(0, slow.getInt("timeStar"));

		// Using both tries wrong on the first question takes the point star and all stars away.
		engine.next();
		engine.checkAnswer(answer((rightAnswer() + 1) % 6));
		engine.checkAnswer(answer((rightAnswer() + 1) % 6));
		JSONObject missed = engine.getScoresForGame(config);
		assertEquals(0, missed.getInt("pointStar"));
		assertEquals(0, missed.getInt("stars"));

		// Setting the answered count directly overrides what the engine counted, and the point
		// star comes back.
		engine.specAnswered = 3;
		JSONObject special = engine.getScoresForGame(config);
		assertEquals(3, special.getInt("answered"));
		assertEquals(0, special.getInt("failed"));
		assertEquals(1, special.getInt("pointStar"));
	}
}
