/*
 * A scene that appends one string for each data, before-show, show and hide callback it gets, in
 * the order received, to a public list that the scene manager checks read back.
 */
package hu.obvalin.professzor.engine.common.managers;

import hu.obvalin.professzor.engine.common.scenes.ProfScene;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** A scene that notes what the scene manager tells it. */
public class RecordingScene extends ProfScene {
	public final List<String> calls = new ArrayList<String>();

	public RecordingScene(JSONObject sSettings, JSONObject gSettings, ResourceBundle otherBundle) throws Exception {
		super(sSettings, gSettings, otherBundle);
	}

	@Override
	public void onData(Object data) {
		calls.add("data " + data);
	}

	@Override
	public void onBeforeShow(JSONObject data) {
		calls.add("beforeShow");
	}

	@Override
	public void onShow(SceneDescriptor previousScene) {
		// Records the key of the scene shown before this one, or "null" when there was none.
		calls.add("show " + (previousScene == null ? null : previousScene.getKey()));
	}

	@Override
	public void onHide() {
		calls.add("hide");
	}
}
