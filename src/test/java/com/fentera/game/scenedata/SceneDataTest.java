package com.fentera.game.scenedata;

import static com.fentera.GdxTestSupport.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SceneDataTest {
	static SceneData load(int id) {
		SceneData s = new SceneData();
		s.init(id);
		return s;
	}

	/** Every stage a world map offers: waves 1..max each spawn, templates type*100+level, its level data. */
	@Test
	public void everyOfferedStageReadsBackItsWavesAndTemplates() throws Exception {
		onGl(() -> {
			for (int map = 10001; map <= 10004; map++) {
				int stages = 0;
				for (Actor a : load(map).getAllActorListByType(SceneData.TYPE_WORLDMAPICON)) {
					WorldmapiconActor icon = (WorldmapiconActor) a;
					SceneData s = load(icon.getStageId());
					boolean[] waves = new boolean[s.getMaxWave() + 1];
					for (Actor m : s.getAllActorListByType(SceneData.TYPE_MONSTER)) {
						MonsterData d = ((MonsterActor) m).getActorData();
						assertEquals(d, SceneData.getActorData(SceneData.TYPE_MONSTER, d.getMonsterType() * 100 + d.getLevel()));
						assertTrue(d.getLife() > 0 && d.getAttack() > 0 && d.getSpeed() > 0 && m.getY() > 600);
						waves[((MonsterActor) m).getWave()] = true;
					}
					for (int w = 1; w < waves.length; w++)
						assertTrue(icon.getStageId() + " wave " + w, waves[w]);
					LevelData l = (LevelData) SceneData.getActorData(SceneData.TYPE_LEVELDATA, icon.getStageId());
					assertEquals(icon.getActorData().getStageType(), l.getStageType());
					assertEquals(l.getStageType() == SceneData.SCENCE_ICONTYPE_LIMITTIME, l.getTime() > 0);
					stages++;
				}
				assertEquals(42, stages);
			}
			for (int kind = 1000; kind <= 1012; kind++)
				assertNotNull(SceneData.getActorData(SceneData.TYPE_PLAYER, kind - 999));
			assertEquals(SceneData.SCENCE_ICONTYPE_UNLIMIT,
					((LevelData) SceneData.getActorData(SceneData.TYPE_LEVELDATA, 1003)).getStageType());
		});
	}
}
