/* Substituto (stubs/) do TableModelPendencia do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.pendencia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.exception.MensagemNaoEncontradaException;
import serpro.ppgd.negocio.util.TabelaMensagens;

/**
 * Modelo da tabela de pendências: as pendências agrupadas por ficha, cada grupo precedido de uma linha de título
 * (severidade 0). A tabela tem ao menos numMinLinhas linhas (as de preenchimento são vazias).
 */
public class TableModelPendencia extends AbstractTableModel {

	private final String[] nomeColunas;
	private final int numMinLinhas;
	final int[] tamColunas;
	private final List<LinhaPendencia> linhas = new ArrayList<>();
	private int totalErros;
	private int totalAvisos;

	public TableModelPendencia(String[] pNomeColunas, int pNumMinLinhas, int[] pTamColunas, List pPendencias) {
		nomeColunas = pNomeColunas;
		numMinLinhas = pNumMinLinhas;
		tamColunas = pTamColunas;
		atualizaPendencias(pPendencias);
	}

	/** Remonta as linhas a partir da lista de pendências (na ordem das fichas em que aparecem). */
	public void atualizaPendencias(List<Pendencia> pPendencias) {
		Map<String, List<Pendencia>> lPorFicha = new LinkedHashMap<>();
		if (pPendencias != null) {
			for (Pendencia p : pPendencias) {
				String lFicha = p.getFicha() == null ? "Declaração" : p.getFicha();
				lPorFicha.computeIfAbsent(lFicha, k -> new ArrayList<>()).add(p);
			}
		}
		linhas.clear();
		totalErros = 0;
		totalAvisos = 0;
		for (Map.Entry<String, List<Pendencia>> lGrupo : lPorFicha.entrySet()) {
			linhas.add(new LinhaPendencia(lGrupo.getKey()));
			// erros antes dos avisos, mantida a ordem dos campos
			lGrupo.getValue().sort((a, b) -> Boolean.compare(a.getSeveridade() < 3, b.getSeveridade() < 3));
			for (Pendencia p : lGrupo.getValue()) {
				LinhaPendencia lLinha = new LinhaPendencia(p);
				linhas.add(lLinha);
				if (lLinha.getSeveridade() == 3) {
					totalErros++;
				} else if (lLinha.getSeveridade() == 2) {
					totalAvisos++;
				}
			}
		}
		fireTableDataChanged();
	}

	/** @return a linha, ou null nas linhas de preenchimento; sem pendências, a 1ª linha traz a mensagem msg_nao_pendencias */
	public LinhaPendencia getLinhaPendenciaAt(int pLinha) {
		if (linhas.isEmpty() && pLinha == 0) {
			try {
				return new LinhaPendencia(TabelaMensagens.getTabelaMensagens().msg("msg_nao_pendencias"));
			} catch (MensagemNaoEncontradaException e) {
				return new LinhaPendencia(e.getMessage());
			}
		}
		return pLinha >= 0 && pLinha < linhas.size() ? linhas.get(pLinha) : null;
	}

	/** @return a pendência da linha, ou null nas linhas de título e de preenchimento */
	public Pendencia getPendenciaAt(int pLinha) {
		LinhaPendencia lLinha = getLinhaPendenciaAt(pLinha);
		return lLinha == null ? null : lLinha.getPendencia();
	}

	/** As linhas (LinhaPendencia) da tabela, sem as de preenchimento. */
	public List getListaPendencias() {
		return linhas;
	}

	public int getTotalErros() {
		return totalErros;
	}

	public int getTotalAvisos() {
		return totalAvisos;
	}

	@Override
	public int getRowCount() {
		return Math.max(linhas.size(), numMinLinhas);
	}

	@Override
	public int getColumnCount() {
		return nomeColunas.length;
	}

	@Override
	public String getColumnName(int pColuna) {
		return nomeColunas[pColuna];
	}

	/** Coluna 0: tipo (Erro/Aviso); demais: a linha (texto do campo). */
	@Override
	public Object getValueAt(int pLinha, int pColuna) {
		LinhaPendencia lLinha = getLinhaPendenciaAt(pLinha);
		if (lLinha == null) {
			return null;
		}
		if (pColuna == 0) {
			return lLinha.getSeveridade() == 3 ? "Erro" : lLinha.getSeveridade() == 2 ? "Aviso" : null;
		}
		return lLinha;
	}
}
